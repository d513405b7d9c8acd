/*
 * Shows a toast for a string resource through the application context, so callers need no
 * Activity; the duration is passed straight through to the showToast extension.
 */
package com.gardenex.kit.common.presentation.toast

import android.content.Context
import androidx.annotation.StringRes
import com.gardenex.kit.common.extension.showToast
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ToastPresenter @Inject constructor(
    @ApplicationContext val applicationContext: Context,
) {
    fun showToast(@StringRes messageRes: Int, duration: Int) {
        applicationContext.showToast(applicationContext.getString(messageRes), duration)
    }
}
