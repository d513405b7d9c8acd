/*
 * Satisfied once the last reading session lasted at least 600 seconds and the total at least 7200;
 * a null last session counts as 0.
 */
package cz.o2.active.clean.review.domain

class BookUsageCondition(private val readingTimeMeter: UsageTimeMeter) : UsageCondition {
    companion object {
        const val requiredTime = 60 * 2 // 2 hours
        const val minElapsedTime = 10 // 10 min
    }

    override val type: String
        get() = "book"

    override fun isSatisfied(): Boolean = ((readingTimeMeter.getLastSessionTime() ?: 0) >= minElapsedTime * 60
            && readingTimeMeter.getTotalTime() >= requiredTime * 60)
}
