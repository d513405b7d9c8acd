package cz.o2.active.clean.presentation.library

import cz.o2.active.clean.review.data.ReviewData

/**
 * Callback shared by the library screens; [branch] selects which action handles the value.
 */
class LibraryActionHandler(
    private val activity: BaseMyLibraryActivity<*>,
    private val branch: Int
) : (Any?) -> Unit {

    /**
     * Action mode callback: true when its action item is clicked, false when the mode ends.
     */
    fun onActionStateChanged(enabled: Boolean) = invoke(enabled)

    /**
     * Result of the hide/reveal confirmation dialog.
     */
    fun handleHideRevealResult(confirmed: Boolean) = invoke(confirmed)

    override operator fun invoke(value: Any?) {
        when (branch) {
            0 -> with(activity) {
                // A null or non-Boolean value throws here. False does nothing; a confirmed hide or
                // reveal ends the selection.
                val enabled = value as Boolean
                if (enabled) {
                    viewModel.batchHideRevealRepository.cancelSelection()
                }
            }
            1 -> with(activity) { viewModel.finishBatchHideRevealMode(value as Boolean) }
            else -> {
                // Every branch other than 0 and 1 lands here. It throws unless the activity is a
                // MyLibraryActivity and data is non-null.
                val data = value as ReviewData?
                with(activity as MyLibraryActivity) { reviewRepository.launchReview(this, data!!) }
            }
        }
    }
}
