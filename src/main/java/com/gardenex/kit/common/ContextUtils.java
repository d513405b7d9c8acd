/*
 * Keeps one process-wide ContextUtils built around the application context and uses it to show
 * long toasts pinned near the top of the screen. getInstance creates the shared object lazily on
 * its first call, and showToast must run on the main thread.
 */
package com.gardenex.kit.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.MainThread;

public class ContextUtils {
    @SuppressLint({"StaticFieldLeak"})
    public static ContextUtils instance;
    public final Context context;

    public ContextUtils(Context context) {
        this.context = context;
    }

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * racing threads from both constructing one. The application context is stored so the static
     * field does not hold on to an Activity, and any context passed on later calls is ignored.
     */
    public static ContextUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ContextUtils.class) {
                if (instance == null) {
                    instance = new ContextUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @MainThread
    public final Toast showToast(int textResId) {
        Context context = this.context;
        Toast toast = Toast.makeText(context, textResId, Toast.LENGTH_LONG);
        // The toast sits at the top edge, pushed down by a dimension resource.
        toast.setGravity(Gravity.TOP, 0, context.getResources().getDimensionPixelOffset(2131166384));
        toast.show();
        return toast;
    }
}
