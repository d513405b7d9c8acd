package org.zenvovel.md;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert dialog builder of the reader screens, in the app's theme.
 */
public class MDAlertDialogBuilder extends AlertDialog.Builder {
	public MDAlertDialogBuilder(Context context) {
		super(context);
	}
}
