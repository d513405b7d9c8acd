/*
 * Spinner adapter that shows voice items with the platform dropdown layout and sets the text to 18
 * dip, both in the closed spinner and in each dropdown row. ArrayAdapter fills the row text from
 * each item's toString.
 */
package com.zenvovel.android.fbreader.preferences.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.zenvovel.android.fbreader.preferences.adapter.model.TextToSpeechVoiceItem

/**
 * Spinner adapter for text-to-speech voice items.
 */
class TextToSpeechVoiceSpinnerAdapter(
    context: Context,
    val items: ArrayList<TextToSpeechVoiceItem>,
) : ArrayAdapter<TextToSpeechVoiceItem>(context, android.R.layout.simple_spinner_dropdown_item, items) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast holds because the dropdown layout's root is a TextView; a layout with another
        // root would throw ClassCastException.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        // The size is applied on every call, recycled convertViews included, so reused rows also
        // stay at 18 dip.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
        return view
    }
}
