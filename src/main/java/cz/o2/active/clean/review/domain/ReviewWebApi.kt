/*
 * Reports whether a review is available, answered as a plain Boolean.
 */
package cz.o2.active.clean.review.domain

interface ReviewWebApi {
    fun isReviewAvailable(): Boolean
}
