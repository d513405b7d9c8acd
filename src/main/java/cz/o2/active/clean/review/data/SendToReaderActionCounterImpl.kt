/*
 * Keeps an integer counter in ActionCounterPreferencesImpl: reset sets it to zero, count reads it
 * and increment adds one. The counter is handed to BookReaderUsageCondition for the review check.
 */
package cz.o2.active.clean.review.data

import cz.o2.active.clean.review.domain.SendToReaderActionCounter

internal class SendToReaderActionCounterImpl(
    private val actionCounterPreferences: ActionCounterPreferencesImpl
) : SendToReaderActionCounter {

    override fun reset() {
        actionCounterPreferences.actionCount = 0
    }

    override fun count(): Int = actionCounterPreferences.actionCount

    override fun increment() {
        actionCounterPreferences.actionCount += 1
    }
}
