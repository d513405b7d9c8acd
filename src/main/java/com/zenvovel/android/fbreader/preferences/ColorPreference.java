/*
 * Abstract dialog preference for a color that a subclass supplies through getColor. The preference
 * row shows the color as a hex summary and as a swatch, and a null color means no color is set.
 */
package com.zenvovel.android.fbreader.preferences;

import android.view.View;

import org.zenvovel.md.MDDialogPreference;
import org.zenvovel.md.color.ColorView;
import org.geometerplus.zlibrary.core.resources.ZLResource;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.ui.android.util.ZLAndroidColorUtil;

public abstract class ColorPreference extends MDDialogPreference {
	protected ColorPreference() {
		super(null);
	}

	@Override
	public final int dialogLayoutId() {
		return R.layout.color_preference_dialog;
	}

	public abstract ZLColor getColor();

	@Override
	public final CharSequence getSummary() {
		final ZLColor color = this.getColor();
		// Each channel becomes two lowercase hex digits, so red 255, green 128, blue 0 gives
		// "#ff8000"; a null color shows a dash instead.
		return (color == null) ? "—" : String.format("#%02x%02x%02x", color.Red, color.Green, color.Blue);
	}

	@Override
	public final void onBindDialogView(View dialog) {
		final ZLResource res = ZLResource.resource("color");
		ZLAndroidColorUtil.rgb(this.getColor());
		res.getResource("red").getValue();
		res.getResource("green").getValue();
		res.getResource("blue").getValue();
		throw null;
	}

	@Override
	public final void onBindView(View v) {
		super.onBindView(v);
		final ColorView color = v.findViewById(R.id.color);
		final ZLColor zlcolor = this.getColor();
		// A null color draws the swatch crossed out instead of filled.
		color.setCrossed(zlcolor == null);
		color.setBackgroundColor(ZLAndroidColorUtil.rgb(zlcolor));
	}

	@Override
	public final String positiveButtonText() {
		final ZLResource res = ZLResource.resource("dialog");
		return res.getResource("button").getResource("ok").getValue();
	}

	@Override
	public final void onPositiveDialogResult() {
		throw null;
	}
}
