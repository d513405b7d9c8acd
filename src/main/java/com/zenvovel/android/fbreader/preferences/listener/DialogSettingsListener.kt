/*
 * Callback a host implements to learn when a settings dialog is dismissed.
 */
package com.zenvovel.android.fbreader.preferences.listener

interface DialogSettingsListener {

    fun onDismissSettings()
}
