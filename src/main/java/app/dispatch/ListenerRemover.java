/*
 * Undoes one registration when disposed, and kind picks which one. Kind 0 takes a pending runnable
 * off a HandlerContext's handler. Any other kind detaches a listener function from the
 * MulticastFileObserver stored under a string key. The constructor only stores its arguments, and
 * dispose casts primary and secondary by kind, so a mismatched pair fails with ClassCastException.
 */
package app.dispatch;

import androidx.datastore.core.MulticastFileObserver;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class ListenerRemover implements DisposableHandle {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public ListenerRemover(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void dispose() {
        switch (kind) {
            case 0:
                ((HandlerContext) primary).H.removeCallbacks((Runnable) secondary);
                break;
            default:
                String key = (String) primary;
                Function1 listener = (Function1) secondary;
                // The lookup, the removal and the map cleanup all run under one lock, so other
                // code that synchronizes on the same object never sees them half done.
                synchronized (MulticastFileObserver.c) {
                    MulticastFileObserver.b.getClass();
                    LinkedHashMap observers = MulticastFileObserver.d;
                    MulticastFileObserver observer = (MulticastFileObserver) observers.get(key);
                    if (observer != null) {
                        observer.a.remove(listener);
                        // When the last listener is gone, the key is dropped and the observer
                        // stops watching, so no empty observer stays registered.
                        if (observer.a.isEmpty()) {
                            observers.remove(key);
                            observer.stopWatching();
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                break;
        }
    }
}
