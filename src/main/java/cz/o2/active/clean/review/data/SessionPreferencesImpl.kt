/*
 * Exposes a session's start and stop times as nullable Date properties, each delegated to a
 * DatePreference kept in the given TaggedPreferences under its own key.
 */
package cz.o2.active.clean.review.data

import cz.o2.active.clean.review.domain.SessionPreferences
import cz.o2.active.clean.shared.data.DatePreference
import cz.o2.active.clean.shared.data.TaggedPreferences

import java.util.Date

internal class SessionPreferencesImpl(preferences: TaggedPreferences): SessionPreferences {
    private val startTimePreference = DatePreference(preferences, "sessionStartTime")
    private val stopTimePreference = DatePreference(preferences, "sessionStopTime")

    var startTime: Date? by startTimePreference
    var stopTime: Date? by stopTimePreference
}
