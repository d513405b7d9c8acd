/*
 * Listener that injects its AudiobookSearchActivity when the context becomes available, by casting
 * the component to AudiobookSearchActivity_GeneratedInjector. The holder's injected flag prevents
 * a second injection on later callbacks.
 */
package cz.o2.domobilu.activities;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AudiobookSearchActivity$1 implements OnContextAvailableListener {
  public Hilt_AudiobookSearchActivity$1(Hilt_AudiobookSearchActivity hilt_AudiobookSearchActivity) {
    // Holds the registering activity, whose component and flag the callback uses.
    this.holder = hilt_AudiobookSearchActivity;
  }

  public final Hilt_AudiobookSearchActivity holder;

  // Injects the activity once, when its context becomes available.
  @Override
  public final void onContextAvailable(Context context) {
    if (!holder.injected) {
      // Setting the flag first means a re-entrant callback during injection skips rather than
      // injecting twice.
      holder.injected = true;
      ((AudiobookSearchActivity_GeneratedInjector) holder.generatedComponent()).injectAudiobookSearchActivity((AudiobookSearchActivity) holder);
    }
  }
}
