/*
 * Gives static one-call access to newer platform APIs: the SDK extension level, MediaParser input
 * reading, and window-insets animation control. It also has unchecked casts that turn any object
 * into the platform listener types.
 */
package compat.platform;

import android.graphics.Insets;
import android.media.MediaParser;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

import java.io.IOException;

public final class PlatformCompat {

    public static int getSdkExtensionVersion() {
        // Asks for the extension level of the R release, API 30.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static int readFromInputReader(MediaParser.InputReader reader, byte[] target, int offset, int size) throws IOException {
        // Returns the number of bytes read, which can be fewer than size, or -1 once the input has
        // ended.
        return reader.read(target, offset, size);
    }

    public static long getInputReaderLength(MediaParser.InputReader reader) {
        // Returns -1 when the input length is unknown.
        return reader.getLength();
    }

    public static MediaParser.InputReader toInputReader(Object callbackStub) {
        // Throws ClassCastException if the object does not implement MediaParser.InputReader.
        return (MediaParser.InputReader) callbackStub;
    }

    public static WindowInsetsAnimationControlListener toInsetsAnimationListener(Object listenerStub) {
        // Same unchecked cast, here to the insets animation listener type.
        return (WindowInsetsAnimationControlListener) listenerStub;
    }

    // Apply the given insets at full alpha and animation fraction 0
    public static void applyInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets) {
        controller.setInsetsAndAlpha(insets, 1f, 0f);
    }

    // Duration -1 and a null interpolator are passed to the five-argument overload
    public static void controlInsetsAnimation(WindowInsetsController controller, int types,
                                              CancellationSignal cancellationSignal,
                                              WindowInsetsAnimationControlListener listener) {
        controller.controlWindowInsetsAnimation(types, -1, null, cancellationSignal, listener);
    }
}
