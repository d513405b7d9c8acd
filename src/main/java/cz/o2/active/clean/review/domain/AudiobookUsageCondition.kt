/*
 * Satisfied once the last listening session lasted at least 600 seconds and the total at least
 * 7200; a null last session counts as 0.
 */
package cz.o2.active.clean.review.domain

class AudiobookUsageCondition(private val listeningTimeMeter: UsageTimeMeter) : UsageCondition {
    companion object {
        const val requiredTime = 60 * 2 // 2 hours
        const val minElapsedTime = 10 // 10 min
    }

    override val type: String
        get() = "audiobook"

    override fun isSatisfied(): Boolean = ((listeningTimeMeter.getLastSessionTime() ?: 0) >= minElapsedTime * 60
            && listeningTimeMeter.getTotalTime() >= requiredTime * 60)
}
