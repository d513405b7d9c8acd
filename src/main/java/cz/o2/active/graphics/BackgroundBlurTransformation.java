/*
 * Configures the blur for view backgrounds: tint from a colour resource, central 70% crop, three
 * passes, strength 0.3, luma threshold 32, and a tint that fades out towards the bottom.
 */
package cz.o2.active.graphics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class BackgroundBlurTransformation extends BlurTransformation {

    /**
     * Initializes background blur transformation with a vertical fade.
     */
    public BackgroundBlurTransformation(@NonNull Context mApplicationContext) {
        color = ContextCompat.getColor(mApplicationContext, 2131100634);

        cropX = 0.15f;
        cropY = 0.15f;
        cropWidth = 0.7f;
        cropHeight = 0.7f;

        passes = 3;

        strength = Math.max(Math.min(0.3f, 1.0f), 0.0f);
        alphaThreshold = Math.max(Math.min(32, 254), 0);

        verticalFade = true;
    }
}
