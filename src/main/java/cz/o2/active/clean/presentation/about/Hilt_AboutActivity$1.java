/*
 * Listener that injects AboutActivity once its context is available, using the base activity's
 * injected flag so repeated callbacks do not inject twice.
 */
package cz.o2.active.clean.presentation.about;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AboutActivity$1 implements OnContextAvailableListener {
  public Hilt_AboutActivity$1(Hilt_AboutActivity this$) {
    this.this$ = this$;
  }

  public final Hilt_AboutActivity this$;

  @Override
  public final void onContextAvailable(Context activity) {
    if (!this$.injected) {
      this$.injected = true;
      ((AboutActivity_GeneratedInjector) this$.generatedComponent()).injectAboutActivity((AboutActivity) this$);
    }
  }
}
