/*
 * Injects a MagazineCollectionActivity when its context becomes available, casting the Hilt
 * component to MagazineCollectionActivity_GeneratedInjector and calling
 * injectMagazineCollectionActivity.
 */
package cz.o2.active.activities.listing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_MagazineCollectionActivity$1 implements OnContextAvailableListener {
  public final Hilt_MagazineCollectionActivity this$0;

  public Hilt_MagazineCollectionActivity$1(Hilt_MagazineCollectionActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag is set before injecting, so injection runs once even if the callback fires again.
    if (!this$0.injected) {
      this$0.injected = true;
      ((MagazineCollectionActivity_GeneratedInjector) this$0.generatedComponent()).injectMagazineCollectionActivity((MagazineCollectionActivity) this$0);
    }
  }
}
