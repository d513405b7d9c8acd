/*
 * Base dialog for settings screens that requires its host context to implement
 * DialogSettingsListener and tells that listener when the dialog is dismissed. The listener is set
 * in onAttach and cleared in onDetach, so a dismissal after detach notifies nobody.
 */
package com.zenvovel.android.fbreader.preferences

import android.content.Context
import android.content.DialogInterface

import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment

import com.zenvovel.android.fbreader.preferences.listener.DialogSettingsListener

abstract class SettingsDialogFragment : DialogFragment() {

    var listener: DialogSettingsListener? = null

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogSettingsListener) {
            listener = context
        }
        else {
            // Any host that is not a DialogSettingsListener fails to attach, with an
            // IllegalArgumentException that carries no message.
            throw IllegalArgumentException()
        }
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    @CallSuper
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissSettings()
    }
}
