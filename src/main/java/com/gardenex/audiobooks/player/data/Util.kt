/*
 * Starts the download service through a caller-supplied start callback that takes a foreground
 * flag. A background start is tried first; if the platform refuses it, a foreground start follows.
 * Refusals are reported to analytics together with a battery-restriction summary. No exception
 * escapes either function: unrecognised failures are only logged.
 */
package com.gardenex.audiobooks.player.data

import android.app.BackgroundServiceStartNotAllowedException
import android.app.ForegroundServiceStartNotAllowedException
import com.gardenex.kit.common.data.model.SystemBatteryRestrictions
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.extension.isApi28OrNewer
import com.gardenex.kit.common.extension.isApi31OrNewer
import com.gardenex.kit.common.isAppInForeground
import timber.log.Timber

/**
 * Only the two recognised background refusals lead to a foreground retry; any other failure is
 * logged and dropped.
 */
internal fun startDownloadServiceInBackground(
    provider: AnalyticsProvider,
    restrictions: SystemBatteryRestrictions,
    start: (foreground: Boolean) -> Unit
) {
    runCatching {
        Timber.d("Attempt to start AudiobookDownloadService with foreground: false (isAppInForeground: ${isAppInForeground()}).")
        start(false)
    }.onFailure { e ->
        if (
            isApi31OrNewer &&
            e is BackgroundServiceStartNotAllowedException
        ) {
            Timber.d("An attempt to start AudiobookDownloadService with foreground: false failed -> BackgroundServiceStartNotAllowedException.")
            provider.logException(e, restrictions.describeBatteryRestrictions())
            startDownloadServiceInForeground(provider, restrictions, start)
        } else if (
            e is IllegalStateException &&
            e.message?.contains("app is in background", ignoreCase = true) == true
        ) {
            // An IllegalStateException whose message contains this text, matched
            // case-insensitively, is treated as a background refusal as well.
            Timber.d("An attempt to start AudiobookDownloadService with foreground: false failed -> IllegalStateException with message: app is in background.")
            provider.logException(e, restrictions.describeBatteryRestrictions())
            startDownloadServiceInForeground(provider, restrictions, start)
        } else {
            Timber.e(e)
        }
    }
}

/**
 * There is no further fallback here: a refusal is reported, and any other failure is logged.
 */
internal fun startDownloadServiceInForeground(
    provider: AnalyticsProvider,
    restrictions: SystemBatteryRestrictions,
    start: (foreground: Boolean) -> Unit
) {
    runCatching {
        Timber.d("Attempt to start AudiobookDownloadService with foreground: true (isAppInForeground: ${isAppInForeground()}).")
        start(true)
    }.onFailure { e ->
        if (
            isApi31OrNewer &&
            e is ForegroundServiceStartNotAllowedException
        ) {
            Timber.d("An attempt to start AudiobookDownloadService with foreground: true failed -> ForegroundServiceStartNotAllowedException.")
            provider.logException(e, restrictions.describeBatteryRestrictions())
        } else if (
            e is IllegalStateException &&
            e.message?.contains("mAllowStartForeground false", ignoreCase = true) == true
        ) {
            Timber.d("An attempt to start AudiobookDownloadService with foreground: true failed -> IllegalStateException with message: mAllowStartForeground false.")
            provider.logException(e, restrictions.describeBatteryRestrictions())
        } else {
            Timber.e(e)
        }
    }
}

/**
 * Below API 28 backgroundRestricted is always false, so only Unrestricted or Optimized can result.
 * For example, ignoring optimizations while restricted gives Other.
 */
internal fun SystemBatteryRestrictions.describeBatteryRestrictions(): String {
    val packageName = context.packageName
    val ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName)
    val backgroundRestricted = isApi28OrNewer && activityManager.isBackgroundRestricted

    val status = when {
        ignoringBatteryOptimizations && !backgroundRestricted -> SystemBatteryRestrictions.Status.Unrestricted
        !ignoringBatteryOptimizations && !backgroundRestricted -> SystemBatteryRestrictions.Status.Optimized
        !ignoringBatteryOptimizations && backgroundRestricted -> SystemBatteryRestrictions.Status.Restricted
        else -> SystemBatteryRestrictions.Status.Other
    }

    return "Battery restriction: $status"
}
