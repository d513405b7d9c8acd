/*
 * Declares a repository that publishes ReviewData through LiveData and launches the review flow
 * from an Activity using that data.
 */
package cz.o2.active.clean.review.domain

import android.app.Activity

import androidx.lifecycle.LiveData

import cz.o2.active.clean.review.data.ReviewData

@Deprecated("Refactoring for generic usableConditions, this is here in case you are doing magazine or book review and you've copied something from this class")
interface DeprecatedReviewRepository {
    fun getReviewLiveData(): LiveData<ReviewData>
    fun launchReview(activity: Activity, reviewData: ReviewData)
}
