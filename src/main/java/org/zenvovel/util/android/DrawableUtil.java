package org.zenvovel.util.android;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableUtil {
	private DrawableUtil() {
	}

	/**
	 * A mutated copy of the drawable, tinted with the colour resource, so other users of the same
	 * drawable keep their own colour.
	 */
	public static Drawable tintedDrawable(Context context, int drawableId, int colorId) {
		final Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId).mutate());
		DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
		return drawable;
	}
}
