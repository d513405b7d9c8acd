/*
 * Listener that injects its AudiobookDetailActivity when the activity's context becomes available,
 * by casting the component to AudiobookDetailActivity_GeneratedInjector. The holder's injected
 * flag keeps repeated callbacks from injecting again.
 */
package cz.o2.domobilu.activities;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AudiobookDetailActivity$1 implements OnContextAvailableListener {
  public Hilt_AudiobookDetailActivity$1(Hilt_AudiobookDetailActivity hilt_AudiobookDetailActivity) {
    // Keeps a reference to the activity that registered this listener, so it can reach the
    // component and the injected flag.
    this.holder = hilt_AudiobookDetailActivity;
  }

  public final Hilt_AudiobookDetailActivity holder;

  // Injects the activity once, when its context becomes available.
  @Override
  public final void onContextAvailable(Context context) {
    if (!holder.injected) {
      // The flag is set before injecting, so a callback that arrives again during injection sees
      // true and does nothing.
      holder.injected = true;
      ((AudiobookDetailActivity_GeneratedInjector) holder.generatedComponent()).injectAudiobookDetailActivity((AudiobookDetailActivity) holder);
    }
  }
}
