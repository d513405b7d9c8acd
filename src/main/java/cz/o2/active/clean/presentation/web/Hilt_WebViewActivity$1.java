/*
 * Listener that the Hilt base activity registers in its constructor; once a context is available,
 * it runs member injection on the WebViewActivity.
 */
package cz.o2.active.clean.presentation.web;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_WebViewActivity$1 implements OnContextAvailableListener {
    public final Hilt_WebViewActivity hostActivity;

    public Hilt_WebViewActivity$1(Hilt_WebViewActivity hilt_WebViewActivity) {
        this.hostActivity = hilt_WebViewActivity;
    }

    @Override
    public final void onContextAvailable(Context activity) {
        Hilt_WebViewActivity hostActivity = this.hostActivity;
        // The flag is set before inject runs, so any later dispatch of this callback skips
        // injection; the casts require a WebViewActivity host and an injector component.
        if (!hostActivity.injected) {
            hostActivity.injected = true;
            ((WebViewActivity_GeneratedInjector) hostActivity.generatedComponent()).inject((WebViewActivity) hostActivity);
        }
    }
}
