package cz.o2.active.clean.domain.repository.review

/**
 * Repository with basic functionality to show In App review.
 */
interface InAppReviewRepository {

    /**
     * The outcome is reported only through these callbacks, not through a return value.
     */
    fun requestReview(
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    )
}
