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
     * because position i is drawn with fontNames.get(i).
     */
    public ArrayList fontNames;

    @Override
    public final View getDropDownView(int i, View view, @NonNull ViewGroup viewGroup) {
        TextView textView = (TextView) super.getDropDownView(i, view, viewGroup);
        textView.setTypeface(AndroidFontUtil.systemTypeface((String) this.fontNames.get(i), false, false));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        return textView;
    }

    @Override
    @NonNull
    public final View getView(int i, View view, @NonNull ViewGroup viewGroup) {
        TextView textView = (TextView) super.getView(i, view, viewGroup);
        textView.setTypeface(AndroidFontUtil.systemTypeface((String) this.fontNames.get(i), false, false));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        return textView;
    }

    public FontSpinnerAdapter() {
        super(null, 0);
        // This constructor is not usable; it always fails
        throw null;
    }

    public FontSpinnerAdapter(Context context, int i, List list) {
        super(context, i, list);
    }
}
