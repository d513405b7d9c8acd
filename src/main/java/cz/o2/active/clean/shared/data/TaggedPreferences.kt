package cz.o2.active.clean.shared.data

import android.content.SharedPreferences

internal class TaggedPreferences internal constructor(
        val sharedPreferences: SharedPreferences,
        private val name: String
) {

    /**
     * Makes a key unique for the file behind these preferences.
     */
    fun qualifyKey(key: String): String {
        // For example, name "user" and key "token" give "user.token".
        return "$name.$key"
    }
}
