package cz.o2.domobilu.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects RbtSearchActivity's dependencies when its context becomes available. It does this by
 * handing the activity to the component from the activity's own generatedComponent().
 */
class Hilt_RbtSearchActivity$1 implements OnContextAvailableListener {
        public final Hilt_RbtSearchActivity activity;

        public Hilt_RbtSearchActivity$1(final Hilt_RbtSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onContextAvailable(final Context context) {
            Hilt_RbtSearchActivity hiltRbtSearchActivity = activity;
            // The injected flag turns any later callback into a no-op. The activity must really be
            // a RbtSearchActivity, or the casts fail.
            if (!hiltRbtSearchActivity.injected) {
                hiltRbtSearchActivity.injected = true;
                ((RbtSearchActivity_GeneratedInjector) hiltRbtSearchActivity.generatedComponent()).injectRbtSearchActivity((RbtSearchActivity) hiltRbtSearchActivity);
            }
        }
    }
