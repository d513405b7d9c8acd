/*
 * Injects RbtDetailActivity's dependencies when the activity's context becomes available. It does
 * this by handing the activity to the component returned by the activity's own
 * generatedComponent().
 */
package cz.o2.domobilu.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RbtDetailActivity$1 implements OnContextAvailableListener {
        public final Hilt_RbtDetailActivity activity;

        public Hilt_RbtDetailActivity$1(final Hilt_RbtDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onContextAvailable(final Context context) {
            Hilt_RbtDetailActivity hiltRbtDetailActivity = activity;
            // The injected flag turns any later context callback into a no-op. The activity must
            // really be a RbtDetailActivity, or the casts below fail.
            if (!hiltRbtDetailActivity.injected) {
                hiltRbtDetailActivity.injected = true;
                ((RbtDetailActivity_GeneratedInjector) hiltRbtDetailActivity.generatedComponent()).injectRbtDetailActivity((RbtDetailActivity) hiltRbtDetailActivity);
            }
        }
    }
