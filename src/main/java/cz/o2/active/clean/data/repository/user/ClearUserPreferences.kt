/*
 * Resets user preferences by returning a fresh default instance and ignoring every value in the
 * receiver.
 */
package cz.o2.active.clean.data.repository.user

import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences

fun UserPreferences.clearUserPreferences() : UserPreferences {
    return UserPreferences()
}
