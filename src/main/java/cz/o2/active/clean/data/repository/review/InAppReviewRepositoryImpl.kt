/*
 * Asks the Play review manager for review info, then launches the review flow on the injected
 * activity, reporting the outcome through callbacks.
 */
package cz.o2.active.clean.data.repository.review

import android.app.Activity

import com.google.android.play.core.review.ReviewManager

import cz.o2.active.clean.domain.repository.review.InAppReviewRepository

import javax.inject.Inject

class InAppReviewRepositoryImpl @Inject constructor(
    val activity: Activity,
    val reviewManager: ReviewManager,
) : InAppReviewRepository {

    override fun requestReview(onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                // onSuccess runs when the launch task completes, whether or not that task
                // succeeded, so it does not mean a review was shown or submitted.
                reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
                    onSuccess()
                }
            } else {
                // Only a failed review-info request reaches onError.
                onError(request.exception!!)
            }
        }
    }

}
