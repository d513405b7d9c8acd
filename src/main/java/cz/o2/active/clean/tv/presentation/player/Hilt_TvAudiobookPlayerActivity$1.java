/*
 * Context-available listener that Hilt_TvAudiobookPlayerActivity registers in its constructor;
 * when the activity's context becomes available, it injects the activity through the activity's
 * generated component.
 */
package cz.o2.active.clean.tv.presentation.player;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TvAudiobookPlayerActivity$1 implements OnContextAvailableListener {
    public final Hilt_TvAudiobookPlayerActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so a later callback on the same activity skips
        // injection.
        if (!activity.injected) {
            activity.injected = true;
            ((TvAudiobookPlayerActivity_GeneratedInjector) activity.generatedComponent()).injectActivity((TvAudiobookPlayerActivity) activity);
        }
    }

    public Hilt_TvAudiobookPlayerActivity$1(Hilt_TvAudiobookPlayerActivity activity) {
        this.activity = activity;
    }
}
