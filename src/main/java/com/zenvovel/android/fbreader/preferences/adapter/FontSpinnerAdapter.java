package com.zenvovel.android.fbreader.preferences.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.zenvovel.reader.android.view.AndroidFontUtil;

/**
 * Spinner adapter that draws each entry in its own typeface, at 18 dp, in both the closed spinner
 * and the dropdown list.
 */
public class FontSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Must be set before the spinner draws and hold at least as many entries as the adapter list,
     * because each position is drawn with the font name at that position.
     */
    public ArrayList fontNames;

    @Override
    public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
        textView.setTypeface(AndroidFontUtil.systemTypeface((String) this.fontNames.get(position), false, false));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        return textView;
    }

    @Override
    @NonNull
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setTypeface(AndroidFontUtil.systemTypeface((String) this.fontNames.get(position), false, false));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        return textView;
    }

    public FontSpinnerAdapter() {
        super(null, 0);
        // This constructor is not usable; it always fails
        throw null;
    }

    public FontSpinnerAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }
}
