/*
 * Bitmap callback that caches results in memory only and reads encrypted ".fif" files through
 * ImageUtil.loadBitmapData. fallback(id) must run before a load for the bitmap that
 * getMemoryCached returns for that id to serve as a substitute.
 */
package com.zentaza.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.androidquery.callback.BitmapAjaxCallback;
import com.zentaza.vw.Config;

public class SecureBitmapAjaxCallback extends BitmapAjaxCallback {
	private Bitmap preset;

	public SecureBitmapAjaxCallback() {
		type(Bitmap.class).memCache(true).fileCache(false).url("");
	}

	@Override
	public BitmapAjaxCallback fallback(int id) {
		preset = getMemoryCached(Config.getInstance().getAppContext(), id);
		super.fallback(id);
		super.preset(preset);
		return this;
	}

	@Override
	protected Bitmap datastoreGet(String fileName) {
		Bitmap bm = null;
		// Any other file name yields null.
		if (fileName.endsWith(".fif")) {
			byte[] imageData = ImageUtil.loadBitmapData(fileName);
			if (imageData != null) {
				bm = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
			}
			// preset stays null unless fallback ran earlier.
			if ((bm == null) && (preset != null)) {
				bm = preset;
			}
		}
		return bm;
	}
}
