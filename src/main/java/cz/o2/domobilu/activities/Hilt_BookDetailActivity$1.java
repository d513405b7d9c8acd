/*
 * Listener that injects its BookDetailActivity when the context becomes available, by casting the
 * component to BookDetailActivity_GeneratedInjector. The holder's injected flag ensures later
 * callbacks do nothing.
 */
package cz.o2.domobilu.activities;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BookDetailActivity$1 implements OnContextAvailableListener {
  public Hilt_BookDetailActivity$1(Hilt_BookDetailActivity hilt_BookDetailActivity) {
    // Stores the activity that registered this listener; the callback reads its flag and
    // component.
    this.holder = hilt_BookDetailActivity;
  }

  public final Hilt_BookDetailActivity holder;

  // Injects the activity once, when its context becomes available.
  @Override
  public final void onContextAvailable(Context context) {
    if (!holder.injected) {
      // The flag is raised before injection, so a nested callback cannot start a second injection.
      holder.injected = true;
      ((BookDetailActivity_GeneratedInjector) holder.generatedComponent()).injectBookDetailActivity((BookDetailActivity) holder);
    }
  }
}
