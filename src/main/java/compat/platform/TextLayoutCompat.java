package compat.platform;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Wraps newer text and window APIs as static calls: boring-text measurement and layout,
 * StaticLayout line-break settings, back-callback registration and EditorBoundsInfo builders.
 */
public final class TextLayoutCompat {

    public static BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint,
                                                     TextDirectionHeuristic textDirectionHeuristic) {
        // Passes true for fallback line spacing and gives no Metrics object to reuse; isBoring
        // returns null when the text is not boring, for example when it spans several lines.
        return BoringLayout.isBoring(text, paint, textDirectionHeuristic, true , null);
    }

    public static BoringLayout createBoringLayout(
            CharSequence text, TextPaint paint,
            int width, Layout.Alignment alignment, float spacingMult, float spacingAdd,
            BoringLayout.Metrics metrics, boolean includePadding, boolean useFallbackLineSpacing,
            TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The arguments are reordered here, because the platform constructor takes ellipsize and
        // ellipsizedWidth before useFallbackLineSpacing while this method takes the flag first, so
        // keep both orders in mind when editing either side.
        return new BoringLayout(text, paint, width, alignment, spacingMult, spacingAdd, metrics, includePadding,
                ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        // Changes the given builder in place; the config takes effect only when that builder later
        // builds its layout.
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static OnBackInvokedCallback toBackInvokedCallback(Object handlerStub) {
        // Throws ClassCastException if the object does not implement OnBackInvokedCallback.
        return (OnBackInvokedCallback) handlerStub;
    }

    public static void registerBackCallback(
            OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY ranks above PRIORITY_DEFAULT, so this callback gets back events before
        // default-priority callbacks on the same dispatcher.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
