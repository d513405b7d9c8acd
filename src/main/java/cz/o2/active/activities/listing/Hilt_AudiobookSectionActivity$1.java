/*
 * Injects an AudiobookSectionActivity when its context becomes available, by casting the Hilt
 * component to AudiobookSectionActivity_GeneratedInjector and calling its inject method.
 */
package cz.o2.active.activities.listing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_AudiobookSectionActivity$1 implements OnContextAvailableListener {
  public final Hilt_AudiobookSectionActivity this$0;

  public Hilt_AudiobookSectionActivity$1(Hilt_AudiobookSectionActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Setting the flag first keeps injection to a single run even if the callback fires again.
    if (!this$0.injected) {
      this$0.injected = true;
      ((AudiobookSectionActivity_GeneratedInjector) this$0.generatedComponent()).injectAudiobookSectionActivity((AudiobookSectionActivity) this$0);
    }
  }
}
