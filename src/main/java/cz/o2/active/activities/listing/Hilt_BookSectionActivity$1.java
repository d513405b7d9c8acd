/*
 * Injects a BookSectionActivity once its context is available by calling injectBookSectionActivity
 * on the Hilt component cast to BookSectionActivity_GeneratedInjector.
 */
package cz.o2.active.activities.listing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_BookSectionActivity$1 implements OnContextAvailableListener {
  public final Hilt_BookSectionActivity this$0;

  public Hilt_BookSectionActivity$1(Hilt_BookSectionActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Marking the activity injected before the call means a repeat callback does nothing.
    if (!this$0.injected) {
      this$0.injected = true;
      ((BookSectionActivity_GeneratedInjector) this$0.generatedComponent()).injectBookSectionActivity((BookSectionActivity) this$0);
    }
  }
}
