/*
 * Cancellation listener whose behaviour is picked by the kind passed in with its target. Kind 0
 * treats the target as a text field selection manager and hands TextRange.c to both the e and f
 * methods of its legacy state; any kind other than 0 or 1 treats the target as a job and calls
 * c(null) on it.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class e implements CancellationSignal.OnCancelListener {
    public final int a;
    public final Object b;

    public e(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        switch (this.a) {
            case 0:
                HandwritingGestureApi34 handwritingGestureApi34 = HandwritingGestureApi34.a;
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.b;
                // A null manager or null legacy state skips the update, so cancelling with nothing
                // attached does nothing.
                if (textFieldSelectionManager != null) {
                    LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager.d;
                    if (legacyTextFieldState != null) {
                        TextRange.b.getClass();
                        legacyTextFieldState.e(TextRange.c);
                    }
                    // The legacy state is read again rather than reused, and each read is
                    // null-checked on its own.
                    LegacyTextFieldState legacyTextFieldState2 = textFieldSelectionManager.d;
                    if (legacyTextFieldState2 != null) {
                        TextRange.b.getClass();
                        legacyTextFieldState2.f(TextRange.c);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                HandwritingGestureApi34 handwritingGestureApi342 = HandwritingGestureApi34.a;
                throw null;
            default:
                ((JobSupport) (Job) this.b).c(null);
                return;
        }
    }
}
