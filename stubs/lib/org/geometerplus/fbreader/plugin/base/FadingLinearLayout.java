// Stand-in for the FBReader PDF plugin's fading panel (part of the reader engine, which no registry serves): a plain
// LinearLayout that shows and hides itself.
package org.geometerplus.fbreader.plugin.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FadingLinearLayout extends LinearLayout {
	public FadingLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
