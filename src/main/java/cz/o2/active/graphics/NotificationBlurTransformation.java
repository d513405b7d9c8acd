/*
 * Configures the blur for notifications: the same central 70% crop, three passes and strength 0.3,
 * no vertical fade and a luma threshold of 0, with the tint taken from one of two colour
 * resources.
 */
package cz.o2.active.graphics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class NotificationBlurTransformation extends BlurTransformation {

    /**
     * Initializes notification blur transformation with a tint color depending on the night mode.
     */
    public NotificationBlurTransformation(@NonNull Context mApplicationContext) {
        // Only the night bits of uiMode are compared, so other mode flags do not affect the
        // choice.
        boolean isDarkMode = (mApplicationContext.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;

        int colorId = isDarkMode
                ? 2131099692
                : 2131100632;

        color = ContextCompat.getColor(mApplicationContext, colorId);

        cropX = 0.15f;
        cropY = 0.15f;
        cropWidth = 0.7f;
        cropHeight = 0.7f;

        passes = 3;

        strength = Math.max(Math.min(0.3f, 1.0f), 0.0f);
        alphaThreshold = Math.max(Math.min(0, 254), 0);
    }
}
