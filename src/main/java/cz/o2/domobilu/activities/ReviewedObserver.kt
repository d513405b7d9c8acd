package cz.o2.domobilu.activities

import androidx.lifecycle.Observer
import cz.o2.active.clean.review.data.ReviewData

/**
 * Launches the in-app review on a detail screen once the review repository says it is due.
 */
class ReviewedObserver(private val activity: DetailActivity<*>) : Observer<ReviewData> {
    override fun onChanged(value: ReviewData) {
        val reviewRepository = when (activity) {
            is BookDetailActivity -> activity.reviewRepository
            is AudiobookDetailActivity -> activity.reviewRepository
            is MagazineDetailActivity -> activity.reviewRepository
            else -> return
        }
        reviewRepository.launchReview(activity, value)
    }
}
