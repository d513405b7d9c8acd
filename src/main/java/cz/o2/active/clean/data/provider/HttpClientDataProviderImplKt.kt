package cz.o2.active.clean.data.provider

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date is stored only in the first session and is never overwritten after that, so the header keeps
 * the first launch.
 */
internal fun Context.getFirstLaunch(isFirstSession: Boolean): Pair<String, String>? =
    with(getSharedPreferences(packageName, Context.MODE_PRIVATE)) {
        val firstLaunch = getString("firstLaunch", null) ?: run {
            if (isFirstSession) {
                val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                "$currentDate (3.9)".also { firstLaunch ->
                    edit()
                        .putString("firstLaunch", firstLaunch)
                        .apply()
                }
            } else null
        }
        firstLaunch?.let { "O2K-First-Launch" to it }
    }
