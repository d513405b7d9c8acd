/*
 * Static forwarders to two platform calls: adding one visible line's bounds to a cursor anchor
 * info builder, and accepting stylus handwriting delegation for a view.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;

public final class c {
    public static void n(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void q(android.view.inputmethod.InputMethodManager inputMethodManager, View view) {
        inputMethodManager.acceptStylusHandwritingDelegation(view);
    }
}
