/*
 * Looks up child views of a container by id and sets the text of a child TextView.
 */
package org.zenvovel.util.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewUtil {
	private ViewUtil() {
	}

	public static ImageView findImageView(View container, int id) {
		return container.findViewById(id);
	}

	public static TextView findTextView(View container, int id) {
		return container.findViewById(id);
	}

	/**
	 * Throws NullPointerException when no view with that id exists under the container.
	 */
	public static void setSubviewText(View container, int id, String text) {
		findTextView(container, id).setText(text);
	}
}
