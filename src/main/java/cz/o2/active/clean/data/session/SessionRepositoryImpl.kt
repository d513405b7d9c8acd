/*
 * Reports whether this is the app's first session. The constructor reads a stored flag once,
 * caches it, and clears the stored copy on the first read.
 */
package cz.o2.active.clean.data.session

import android.content.Context

import cz.o2.active.clean.domain.session.SessionRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

internal class SessionRepositoryImpl @Inject constructor(
    @ApplicationContext applicationContext: Context
) : SessionRepository {

    private val firstSession: Boolean

    /**
     * Returns true during the app's first session.
     */
    override fun isFirstSession(): Boolean =
        firstSession

    init {
        val prefs = applicationContext.getSharedPreferences(applicationContext.packageName, Context.MODE_PRIVATE)
        firstSession = prefs.getBoolean("firstSession", true)
        if (firstSession) {
            // The write is asynchronous, and the cached field stays true, so this instance still
            // reports the first session.
            prefs.edit().putBoolean("firstSession", false).apply()
        }
    }
}
