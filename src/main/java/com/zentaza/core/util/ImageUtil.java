package com.zentaza.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;

import com.zentaza.vw.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Image Utility to deal with bitmap resize and borders for thumbnails.
 * 
 */
public class ImageUtil {

	private ImageUtil() {
		// not allow others to create this class.
	}

	public final static int PUB_THUMB_WIDTH = 109;
	public final static int PUB_THUMB_HEIGHT = 155;
	public final static int PUB_THUMB_BORDER = 1;

	public final static String TAG = "ImageUtil";

	/**
	 * Resize bitmap with specified width and height.
	 * 
	 */
	public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}

		int newWidth = width;
		int newHeight = height;

		// Images that already fit inside width x height skip this branch and are scaled to exactly
		// width x height, so only larger images keep their aspect ratio.
		if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
			float bmpRatio = (float) bitmap.getWidth() / bitmap.getHeight();
			float reqRatio = (float) width / height;

			// The side that binds keeps the requested size. For example, 200x400 (ratio 0.5) into
			// 109x155 (ratio about 0.70) gives 77x155.
			if (reqRatio > bmpRatio) {
				newWidth = (int) (height * bmpRatio);

			} else {
				newHeight = (int) (width / bmpRatio);
			}
		}

		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}

	/**
	 * Resample the image by the sample size. This can be used for fast image
	 * show in low resolution.
	 */
	public static Bitmap resampleImage(byte[] imageBytes, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 decodes at a quarter of the width and height, so the pixel count
		// drops to 1/16.
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length,
				options);
	}

	/**
	 * Draw border for the bitmap and a flat shadow with light gray.
	 */
	public static Bitmap drawBorder(Bitmap bitmap, int borderWidth) {
		if (bitmap == null) {
			return null;
		}

		// The output grows by borderWidth on every side. For example, 109x155 with border 1
		// becomes 111x157.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + borderWidth * 2,
				bitmap.getHeight() + borderWidth * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0x11000000;
		// The whole canvas is tinted first, and the bitmap then covers the centre, so only the
		// border ring keeps the tint.
		canvas.drawColor(color);
		canvas.drawBitmap(bitmap, borderWidth, borderWidth, null);
		return output;
	}

	public static Bitmap drawFold(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}

		final int colorLightBlackNo1 = 0x11000000;
		final int colorLightBlackNo2 = 0x33000000;
		final int colorLightBlackNo3 = 0x11000000;
		final int colorLightWhiteNo1 = 0x11FFFFFF;
		final int colorLightWhiteNo2 = 0x22FFFFFF;
		final int colorLightWhiteNo3 = 0x00FFFFFF;

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		// This is a horizontal gradient over the full width. Past the 40% stop it clamps to fully
		// transparent white, so the right part is unchanged. At width 109 the darkest band is near
		// x=1 and the fade ends near x=44.
		Shader shader = new LinearGradient(0, 0, output.getWidth(), 0, new int[] { colorLightBlackNo1,
				colorLightBlackNo2, colorLightBlackNo3, colorLightWhiteNo1,
				colorLightWhiteNo2, colorLightWhiteNo3 }, new float[] { 0,
				0.01f, 0.1f, 0.15f, 0.2f, 0.4f }, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		// The bitmap is drawn before the paint so the gradient lies on top of it.
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawPaint(paint);

		return output;
	}

	public static Bitmap drawReflection(Bitmap bitmap, int shift) {
		if (bitmap == null) {
			return null;
		}

		// The extra shift rows below the bitmap hold the fading shadow.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + shift,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		int actualViewHeight = bitmap.getHeight();
		Paint paint = new Paint();
		Shader shader = new LinearGradient(0, actualViewHeight, 0, output.getHeight(), Color
				.parseColor("#33000000"), Color.parseColor("#00000000"), Shader.TileMode.CLAMP);
		paint.setShader(shader);
		// The shadow is painted first and the bitmap second, so where the bitmap is opaque it
		// hides the clamped tint above its bottom edge.
		canvas.drawPaint(paint);
		canvas.drawBitmap(bitmap, 0, 0, null);

		return output;
	}

	/**
	 * This method converts dp unit to equivalent device specific value in pixels.
	 * 
	 * @param dp
	 *            A value in dp (Device independent pixels) unit. Which we need to convert into pixels
	 * @param scale
	 *            The density scale factor
	 * @return An int value to represent px equivalent to dp depending on device density
	 */
	public static int dp2px(float dp, float scale) {
		// Adding 0.5 rounds non-negative results to the nearest pixel. For example, 10dp at scale
		// 1.5 gives 15, and 3dp at 1.33 gives 4.
		return (int) (dp * scale + 0.5f);
	}

	public static int getPx(Context context, float dp) {
		return dp2px(dp, getDenstity(context));
	}

	/**
	 * The density scale factor.
	 * 
	 */
	public static float getDenstity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Quick show the bitmap.
	 */
	public static void showInView(View view, String filePath, int defaultResId) {
		// filePath is resolved relative to the thumbs directory.
		File file = new File(IOUtil.getThumbsDir(), filePath);
		Bitmap bitmap = null;
		if (file.exists()) {
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		} else {
			bitmap = BitmapFactory.decodeResource(view.getContext().getResources(), defaultResId);
		}

		// For views other than ImageView the decoded bitmap is not used.
		if ((view instanceof ImageView) && (bitmap != null)) {
			((ImageView) view).setImageBitmap(bitmap);
		}
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * only for load encryption bitmap data
	 */
	public static byte[] loadBitmapData(String cacheFile) {
		// This stays null when the file is missing or reading or decoding fails, because
		// exceptions are swallowed.
		byte[] bm_data = null;
		File temp = new File(cacheFile);
		if (temp.exists()) {
			// The data is decoded with the app id as the key.
			EncUtil enc = new EncUtil(Config.getInstance().getAppId());
			FileInputStream input = null;
			ByteArrayOutputStream output = null;
			try {
				input = new FileInputStream(temp);
				output = new ByteArrayOutputStream();
				IOUtil.CopyStream(input, output);

				bm_data = enc.bdec(output.toByteArray());
			} catch (Exception e) {
				if (Config.getInstance().isDebug()) {
					e.printStackTrace();
				}
			} finally {
				IOUtil.closeStream(output);
				IOUtil.closeStream(input);
			}
		}
		return bm_data;
	}

	/**
	 * Compresses the bitmap to PNG bytes.
	 */
	public static byte[] getBitmapData(Bitmap bm) {
		byte[] data = null;

		if (bm == null) {
			return data;
		}

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bm.compress(Bitmap.CompressFormat.PNG, 100, output);
		data = output.toByteArray();
		IOUtil.closeStream(output);

		return data;
	}

}
