package cz.o2.active.clean.review.data

import cz.o2.active.clean.review.domain.TimeMeterPreferences
import cz.o2.active.clean.shared.data.LongPreference
import cz.o2.active.clean.shared.data.NullableIntPreference
import cz.o2.active.clean.shared.data.TaggedPreferences

/**
 * Preferences holding data without expiration.
 *
 * @param preferences [cz.o2.active.clean.shared.data.TaggedPreferences] instance.
 */
internal class PermanentLastSessionTimeMeterPreferencesImpl(preferences: TaggedPreferences) :
    TimeMeterPreferences {

    // Sum of all sessions
    override var sumTimeInSeconds: Long by LongPreference(preferences)

    /**
     * Null when no session length is stored. Like sumTimeInSeconds, it has no expiration.
     */
    override var lastSessionInSeconds: Int? by NullableIntPreference(preferences)
}
