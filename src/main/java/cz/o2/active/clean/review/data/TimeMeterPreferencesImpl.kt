package cz.o2.active.clean.review.data

import cz.o2.active.clean.review.domain.TimeMeterPreferences
import cz.o2.active.clean.shared.data.LongPreference
import cz.o2.active.clean.shared.data.TaggedPreferences

internal class TimeMeterPreferencesImpl(preferences: TaggedPreferences): TimeMeterPreferences {

    /**
     * Only the sum is persisted; lastSessionInSeconds stays in memory and is null for every new instance.
     */
    private val sumTimePreference = LongPreference(preferences)

    override var sumTimeInSeconds: Long by sumTimePreference
    override var lastSessionInSeconds: Int? = null
}
