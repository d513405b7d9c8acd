/*
 * Serves two unrelated roles through four untyped fields whose contents depend on the constructor
 * used: a text input request built around a text field state, and a listener for Firestore user
 * changes built around a client, a one-shot flag, a task source and a queue. Each method casts the
 * fields back to the types its own constructor stored, so an instance works only through the
 * interface that matches how it was built.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.activity.h;
import androidx.compose.foundation.content.internal.ReceiveContentConfiguration;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.input.ImeOptions;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.Assert;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Listener;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public final class a_2 implements PlatformTextInputMethodRequest, Listener {
    public final Object F;
    public final Object G;
    public final Object H;
    public final Object I;

    public a_2(TransformedTextFieldState textFieldState, ImeOptions imeOptions, ReceiveContentConfiguration receiveContentConfiguration, ComposeInputMethodManager inputMethodManager, Function1 onImeAction, CursorAnchorInfoController cursorAnchorInfoController, TextLayoutState textLayoutState, ViewConfiguration viewConfiguration) {
        this.F = textFieldState;
        this.G = inputMethodManager;
        this.H = onImeAction;
        this.I = viewConfiguration;
    }

    public a_2(FirestoreClient client, AtomicBoolean firstUserFlag, TaskCompletionSource taskSource, AsyncQueue queue) {
        this.F = client;
        this.G = firstUserFlag;
        this.H = taskSource;
        this.I = queue;
    }

    @Override // com.google.firebase.firestore.util.Listener
    public void k(User user) {
        FirestoreClient firestoreClient = (FirestoreClient) this.F;
        firestoreClient.getClass();
        // The flag flips once, so only the first user delivered fulfils the task; the assert
        // guards against the task having been completed elsewhere.
        if (((AtomicBoolean) this.G).compareAndSet(false, true)) {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.H;
            Assert.b(!taskCompletionSource.a.n(), "Already fulfilled first user task");
            taskCompletionSource.b(user);
            return;
        }
        // Every later user is packed with the client into an h object, tag 14, and passed to the
        // queue's b.
        h hVar = new h(firestoreClient, 14, user);
        ((AsyncQueue) this.I).b(hVar);
    }

    @Override // androidx.compose.ui.platform.PlatformTextInputMethodRequest
    public InputConnection a(EditorInfo editorInfo) {
        ((TransformedTextFieldState) this.F).getClass();
        throw null;
    }
}
