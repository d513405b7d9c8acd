/*
 * Backs the AppReviewUnderlyingData interface with stored preferences. Each private property
 * delegates to a DatePreference or an IntPreference keyed within the given tagged preferences, and
 * the public members read or write those properties.
 */
package cz.o2.active.clean.review.data

import androidx.compose.runtime.internal.StabilityInferred

import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData

import cz.o2.active.clean.shared.data.DatePreference
import cz.o2.active.clean.shared.data.IntPreference
import cz.o2.active.clean.shared.data.TaggedPreferences

@StabilityInferred(parameters = 0)
internal class AppReviewUnderlyingDataImpl(preferences: TaggedPreferences) :
    AppReviewUnderlyingData {
    private val lastAttemptDisplayDialogPreference =
        DatePreference(preferences, "lastAttemptDisplayDialog")
    private val lastFailedApiTimePreference =
        DatePreference(preferences, "lastFailedApiTime")
    private val dateOfFirstSendToReaderPreference =
        DatePreference(preferences, "dateOfFirstSendToReader")

    private val lastAppVersionCodePreference = IntPreference(preferences, "lastAppVersionCode")

    private var lastAttemptDisplayDialog by lastAttemptDisplayDialogPreference
    private var lastFailedApiTime by lastFailedApiTimePreference
    private var dateOfFirstSendToReader by dateOfFirstSendToReaderPreference
    private var lastAppVersion by lastAppVersionCodePreference

    /**
     * lastReviewTime reads and writes the "dateOfFirstSendToReader" entry rather than a key of its
     * own.
     */
    override var lastReviewTime: java.util.Date?
        get() = dateOfFirstSendToReader
        set(date) {
            dateOfFirstSendToReader = date
        }

    /**
     * reviewCount returns the integer stored under "lastAppVersionCode".
     */
    override val reviewCount: Int
        get() = lastAppVersion


    /**
     * setNextReviewTime and the remindTime setter write the same "lastAttemptDisplayDialog" date,
     * so remindTime returns whichever value was written last.
     */
    override fun setNextReviewTime(value: java.util.Date?) {
        lastAttemptDisplayDialog = value
    }

    override fun incrementReviewCount() {
        lastAppVersion = 30900000
    }

    override var remindTime: java.util.Date?
        get() = lastAttemptDisplayDialog
        set(date) {
            lastAttemptDisplayDialog = date
        }

}
