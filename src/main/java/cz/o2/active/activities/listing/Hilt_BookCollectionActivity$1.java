/*
 * Injects a BookCollectionActivity once its context is available, casting the Hilt component to
 * BookCollectionActivity_GeneratedInjector and calling injectBookCollectionActivity.
 */
package cz.o2.active.activities.listing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_BookCollectionActivity$1 implements OnContextAvailableListener {
  public final Hilt_BookCollectionActivity this$0;

  public Hilt_BookCollectionActivity$1(Hilt_BookCollectionActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag goes true before the inject call, so later callbacks skip injection.
    if (!this$0.injected) {
      this$0.injected = true;
      ((BookCollectionActivity_GeneratedInjector) this$0.generatedComponent()).injectBookCollectionActivity((BookCollectionActivity) this$0);
    }
  }
}
