/*
 * Satisfied after at least two send-to-reader actions once a week (604,800,000 ms) has passed
 * since lastReviewTime; with no review time recorded 0 is used, so only the action count matters.
 */
package cz.o2.active.clean.review.domain

import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData

import java.util.Date

class BookReaderUsageCondition(

    private val sendToReaderActionCounter: SendToReaderActionCounter,
    private val appReviewUnderlyingData: AppReviewUnderlyingData)

    : UsageCondition {

    companion object {
        const val requiredActionsCount = 2 // 2 times
        const val minSatisfyConditionCount = 7 * 24 * 60 * 60 * 1000L // 1 week in ms since last review
    }

    override val type: String
        get() = "send-to-reader"

    override fun isSatisfied(): Boolean = sendToReaderActionCounter.count() >= requiredActionsCount && (Date().time - (appReviewUnderlyingData.lastReviewTime?.time ?: 0L) >= minSatisfyConditionCount)
    
}
