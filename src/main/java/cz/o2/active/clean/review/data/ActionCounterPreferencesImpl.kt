/*
 * Exposes one stored integer, the action count, through ActionCounterPreferences.
 */
package cz.o2.active.clean.review.data

import androidx.compose.runtime.internal.StabilityInferred

import cz.o2.active.clean.review.domain.ActionCounterPreferences
import cz.o2.active.clean.shared.data.IntPreference
import cz.o2.active.clean.shared.data.TaggedPreferences

/**
 * interface to preferences
 */
@StabilityInferred(parameters = 0)
internal class ActionCounterPreferencesImpl(preferences: TaggedPreferences) : ActionCounterPreferences {
    private val actionPreference = IntPreference(preferences, "action")

    /**
     * Reads and writes of actionCount go to an IntPreference keyed "action" within the given
     * tagged preferences.
     */
    override var actionCount: Int by actionPreference
}
