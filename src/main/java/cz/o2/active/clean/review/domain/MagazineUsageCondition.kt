/*
 * Satisfied once the last reading session lasted at least 60 seconds and the total at least 1800;
 * a null last session counts as 0.
 */
package cz.o2.active.clean.review.domain

class MagazineUsageCondition(private val readingTimeMeter: UsageTimeMeter) : UsageCondition {
    companion object {
        const val requiredTime = 30 // 30 min
        const val minElapsedTime = 1 // 1 min
    }

    override val type: String
        get() = "magazine"

    override fun isSatisfied(): Boolean = ((readingTimeMeter.getLastSessionTime() ?: 0) >= minElapsedTime * 60
            && readingTimeMeter.getTotalTime() >= requiredTime * 60)
}
