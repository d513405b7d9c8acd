/*
 * Crops a centred fraction of the source, blurs it the configured number of passes and tints each
 * pixel towards a colour; subclasses only set the public fields in their constructors. key folds
 * every field into the cache key, so differently configured instances get separate keys. A failure
 * anywhere clears the static blurEnabled flag, and while it stays false every instance returns a
 * 1x1 ALPHA_8 bitmap instead of blurring.
 */
package cz.o2.active.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.google.android.renderscript.Toolkit;
import com.squareup.picasso.Transformation;

import java.util.Locale;

import timber.log.Timber;

abstract class BlurTransformation implements Transformation {
    public static boolean blurEnabled = true;

    /**
     * Crop origin and size as fractions of the source dimensions, from 0 to 1.
     */
    public float cropX = 0.0f;
    public float cropY = 0.0f;
    public float cropWidth = 1.0f;
    public float cropHeight = 1.0f;
    public int passes = 1;
    public int alphaThreshold = 0;
    public float strength = 1.0f;
    public int color = 0xFF000000;
    public boolean verticalFade = false;

    public BlurTransformation() {}

    @Override
    public Bitmap transform(@NonNull Bitmap source) {
        if(!blurEnabled) {
            // Picasso expects the source to be recycled when a different bitmap is returned.
            source.recycle();
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }

        // E.g. a 1000x800 source with 0.15 and 0.7 crops a 700x560 region starting at (150, 120).
        int cropWidth = (int) (source.getWidth() * this.cropWidth);
        int cropHeight = (int) (source.getHeight() * this.cropHeight);

        Bitmap blurred = null;
        try {

            Bitmap cropped = Bitmap.createBitmap(source, (int) (source.getWidth() * cropX), (int) (source.getHeight() * cropY), cropWidth,
                    cropHeight);

            blurred = cropped;

            if (cropped != source) {
                source.recycle();
            }

            for (int i = 0; i < passes; i++) {
                Bitmap argbBlurred = blurred;
                Bitmap.Config blurredConfig = blurred.getConfig();
                // Each pass feeds the blur an ARGB_8888 bitmap: it is reconfigured in place where
                // possible, otherwise copied and the original recycled.
                if(blurredConfig != Bitmap.Config.ARGB_8888) {
                    try {
                        blurred.reconfigure(blurred.getWidth(), blurred.getHeight(), Bitmap.Config.ARGB_8888);
                    }
                    catch (Exception e) {
                        Timber.e(e);
                        argbBlurred = blurred.copy(Bitmap.Config.ARGB_8888, false);
                        blurred.recycle();
                    }
                }

                Bitmap blurredAux = Toolkit.INSTANCE.blur(argbBlurred);
                // Each pass returns a new bitmap, so the input is recycled at once and only one
                // intermediate stays alive.
                argbBlurred.recycle();
                blurred = blurredAux;
            }

            tintPixels(blurred);

            return blurred;
        } catch (Exception e) {
            Timber.e(e, "Failed to blur image.");
            // Disables blurring for every instance from now on, so after one failure later images
            // are not blurred again.
            blurEnabled = false;

            if(!source.isRecycled()) {
                source.recycle();
            }
            if(blurred != null && !blurred.isRecycled()) {
                blurred.recycle();
            }

            return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }
        finally {
            source.recycle();
        }
    }

    @Override
    public String key() {
        // A change to any field changes the key, so Picasso caches differently configured results
        // separately.
        return String.format(Locale.US, "blur-%f-%f-%f-%f-%d-%d-%d-%d-%f-%s", cropX, cropY, cropWidth, cropHeight, 25, passes, color, alphaThreshold, strength, verticalFade);
    }


    // Tints every pixel of the image towards the configured color
    public final void tintPixels(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();

        // Processes one row at a time through a reused buffer instead of reading the whole bitmap
        // at once.
        int[] pixelRow = new int[width];

        int[] colorComponents = new int[4];
        colorComponents[0] = Color.alpha(color);
        colorComponents[1] = Color.red(color);
        colorComponents[2] = Color.green(color);
        colorComponents[3] = Color.blue(color);
        int colorLuma = luma(colorComponents);

        for (int y = 0; y < height; y++) {
            src.getPixels(pixelRow, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixelComponents[] = new int[4];
                pixelComponents[0] = Color.alpha(pixelRow[x]);
                pixelComponents[1] = Color.red(pixelRow[x]);
                pixelComponents[2] = Color.green(pixelRow[x]);
                pixelComponents[3] = Color.blue(pixelRow[x]);
                int componentLuma = luma(pixelComponents);
                int lumaDelta = Math.abs(componentLuma - colorLuma);

                float t = pixelComponents[0] / 255.0f; // Weighted by the original transparency
                // E.g. with a height of 100, row 25 keeps 75% of t and the last row keeps 1%.
                if (verticalFade) {
                    t *= 1 - (float) y / height; // Vertical fade from top to bottom
                }

                // Luminocity weighted RGB interpolation between image and tint color
                int r = blendChannel(t, colorComponents[1], pixelComponents[1], lumaDelta);
                int g = blendChannel(t, colorComponents[2], pixelComponents[2], lumaDelta);
                int b = blendChannel(t, colorComponents[3], pixelComponents[3], lumaDelta);

                // Output alpha is always the tint colour's alpha; the source alpha only has an
                // effect through t.
                pixelRow[x] = Color.argb(colorComponents[0], r, g, b);
            }
            src.setPixels(pixelRow, 0, width, 0, y, width, 1);
        }
    }

    // Calculates the luminocity of a color by adding relative contributions of chromacity
    public static int luma(int[] argb) {
        float luminosityWeights[] = {
                0.299f, 0.587f, 0.114f // Photographic luminance weighting
        };

        float sum = 0f;
        // Index 0 is alpha and is skipped; e.g. white (255,255,255) gives 255 and pure red
        // (255,0,0) gives 76.
        for (int i = 0; i < 3; i++) {
            float component = argb[i + 1];
            sum += luminosityWeights[i] * component; // Weighting chroma by contributions to luminocity
        }
        return Math.round(sum);
    }

    // Uses luma values and a global parameter to interpolate between source and tint color channels
    public final int blendChannel(float t, int tintChannel, int sourceChannel, int lumaDelta) {
        float baseStrength = strength;

        // colorDelta is 1 while lumaDelta is within alphaThreshold and falls linearly to 0 at 255;
        // a threshold of 255 would divide by zero, and both subclasses clamp it to at most 254.
        float colorDelta = 1f - Math.max(lumaDelta - alphaThreshold, 0) / (255f - alphaThreshold);
        // adjustedStrength runs from strength up to 1 and weights the source; e.g. strength 0.3,
        // threshold 32 and lumaDelta 143 give colorDelta 0.502 and 0.652, so with t of 1 the
        // result is 0.348 tint plus 0.652 source.
        float adjustedStrength = (1.0f - baseStrength) * colorDelta + baseStrength;

        // With t of 0, from a transparent pixel or the faded bottom row, the channel is the tint's
        // alone.
        float foreground = 1f - adjustedStrength * t;
        float blend = tintChannel * foreground + sourceChannel * adjustedStrength * t;

        return Math.round(blend);
    }
}
