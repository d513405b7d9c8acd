/*
 * Restyles a marker toggle button so its checked look is a rounded box with an accent-colored
 * border that appears only while checked.
 */
package org.zenvovel.reader.android;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.nex3z.togglebuttongroup.button.MarkerButton;
import com.nex3z.togglebuttongroup.button.ToggleButton;

public class LabelToggle extends MarkerButton implements ToggleButton {

	public LabelToggle(Context context) {
		this(context, null);
	}

	public LabelToggle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGraphics();
	}

	/**
	 * Any background set on the view, for example from layout attributes, moves into mIvBg as a
	 * centered image and is cleared from the view itself; both drawables take mMarkerColor at
	 * build time.
	 */
	private void initGraphics () {
		final GradientDrawable bg = new GradientDrawable();
		bg.setColor(mMarkerColor);
		bg.setCornerRadius(dpToPx(2));
		final int buttonSizePx = (int) dpToPx(8);
		final int color = ContextCompat.getColor(getContext(), android.R.color.transparent);
		bg.setStroke(buttonSizePx, color);
		mIvBg.setBackground(bg);

		if (getBackground() != null) {
			mIvBg.setImageDrawable(getBackground());
			mIvBg.setScaleType(ImageView.ScaleType.CENTER);
			setBackground(null);
		}
		mIvBg.setVisibility(VISIBLE);

		final GradientDrawable checkBg = new GradientDrawable();
		checkBg.setColor(mMarkerColor);
		checkBg.setCornerRadius(dpToPx(2));
		final int strokeSizePx = (int) dpToPx(2);
		checkBg.setStroke(strokeSizePx, getResources().getColor(R.color.colorAccent));
		mTvText.setBackground(checkBg);
		mTvText.setVisibility(INVISIBLE);
	}
	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);

		// switch label visibility
		mTvText.setVisibility(checked ? VISIBLE : INVISIBLE);
	}

	/**
	 * The drawables keep the color they were built with, so they are rebuilt here; the earlier
	 * background is not moved again because the view's own background was cleared.
	 */
	@Override
	public void setMarkerColor(int markerColor) {
		super.setMarkerColor(markerColor);
		initGraphics();
	}
}
