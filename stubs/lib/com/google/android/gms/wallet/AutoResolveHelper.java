// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves here: payment is a
// billing service and is not rebuilt. Google Pay is never ready and every payment request fails (answers unpaid).
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    /** Delivers the task's outcome to the activity's onActivityResult: RESULT_ERROR when it failed. */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            if (done.isSuccessful()) return;
            try {
                activity.createPendingResult(requestCode, new Intent(), PendingIntent.FLAG_ONE_SHOT).send(RESULT_ERROR);
            } catch (PendingIntent.CanceledException ignored) {
                // the activity is gone: nobody waits for the result
            }
        });
    }
}
