package com.gardenex.tts.presentation.adapter

import android.view.View
import android.widget.AdapterView

/**
 * Adapter for [AdapterView.OnItemSelectedListener] with empty methods.
 */
abstract class OnItemSelectedListenerAdapter : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // do nothing
    }

    /**
     * Final, so subclasses may only react to selections; a cleared selection is always ignored.
     */
    final override fun onNothingSelected(parent: AdapterView<*>) {
        // do nothing
    }
}
