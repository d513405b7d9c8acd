package cz.o2.active.clean.presentation.library

import cz.o2.active.clean.review.data.ReviewData

/**
 * Callback shared by the library screens; [branch] selects which action handles the value.
 */
class LibraryActionHandler(
    private val activity: BaseMyLibraryActivity<*, *>,
    private val branch: Int
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (branch) {
            0 -> with(activity) {
                // A null or non-Boolean value throws here. False does nothing; only true reloads.
                val enabled = value as Boolean
                val model = viewModel
                if (enabled) {
                    model.batchHideRevealRepository.reload()
                }
            }
            1 -> with(activity) { viewModel.setBatchHideRevealEnabled(value as Boolean) }
            else -> {
                // Every branch other than 0 and 1 lands here. It throws unless the activity is a
                // MyLibraryActivity and data is non-null.
                val data = value as ReviewData?
                with(activity as MyLibraryActivity) { reviewRepository.launchReview(this, data!!) }
            }
        }
    }
}
