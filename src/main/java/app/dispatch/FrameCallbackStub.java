package app.dispatch;

import android.view.Choreographer;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/*
 * Stub for the Choreographer's FrameCallback indirection.
 */
public final class FrameCallbackStub implements Choreographer.FrameCallback {

    @Override
    public void doFrame(long frameTimeNanos) {
        // Touches the dispatcher holders, then always throws a NullPointerException
        int handlerState = HandlerDispatcherKt.a;
        // Reading these static fields starts the initialization of their holder classes if that
        // has not yet happened.
        DefaultScheduler defaultScheduler = Dispatchers.a;
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.a;
        throw null;
    }
}
