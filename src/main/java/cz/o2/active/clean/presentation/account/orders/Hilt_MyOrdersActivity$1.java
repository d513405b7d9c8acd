/*
 * Listener that injects MyOrdersActivity once its context is available; the base activity's
 * injected flag ensures repeated callbacks inject only once.
 */
package cz.o2.active.clean.presentation.account.orders;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MyOrdersActivity$1 implements OnContextAvailableListener {
  public Hilt_MyOrdersActivity$1(Hilt_MyOrdersActivity this$) {
    this.this$ = this$;
  }

  public final Hilt_MyOrdersActivity this$;

  @Override
  public final void onContextAvailable(Context activity) {
    if (!this$.injected) {
      this$.injected = true;
      ((MyOrdersActivity_GeneratedInjector) this$.generatedComponent()).injectMyOrdersActivity((MyOrdersActivity) this$);
    }
  }
}
