/*
 * Function2 that replays a WebViewErrorText call. It captures the call's text, modifier, flag and
 * both flag masks. When it is invoked with a Composer, it calls WebViewErrorText again with those
 * values.
 */
package cz.o2.active.clean.presentation.web.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebViewErrorTextComposable implements Function2 {
    public final CharSequence text;
    public final Modifier modifier;
    public final boolean flag;
    public final int changedFlags;
    public final int defaultFlags;

    public WebViewErrorTextComposable(CharSequence text, Modifier modifier, boolean flag, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The arguments must be a Composer and an Integer, or these casts throw
        // ClassCastException.
        Composer composer = (Composer) a;
        int intValue = ((Integer) b).intValue();
        // Bit 0 is ORed into the captured changed mask before updateChangedFlags adjusts it, so a
        // mask of 6 becomes 7; defaultFlags passes through unchanged.
        WebViewErrorTextKt.WebViewErrorText(text,
                modifier,
                flag,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                defaultFlags);
        return Unit.INSTANCE;
    }
}
