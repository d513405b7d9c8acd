/*
 * Holds the arguments of one WebView call and replays them with the Composer it is handed when
 * Compose restarts the scope. A recomposition therefore redraws the same state, navigator, clients
 * and callbacks.
 */
package com.gardenex.kit.common.presentation.component.web;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.web.accompanist.AccompanistWebChromeClient;
import com.gardenex.kit.common.presentation.component.web.accompanist.AccompanistWebViewClient;
import com.gardenex.kit.common.presentation.component.web.model.WebViewState;
import com.gardenex.kit.common.presentation.component.web.navigator.WebViewNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WebViewLambda implements Function2 {
    public final WebViewState webViewState;
    public final Modifier modifier;
    public final boolean backEnabled;
    public final WebViewNavigator webViewNavigator;
    public final Function1 onCreated;
    public final Function1 onDisposed;
    public final AccompanistWebViewClient webViewClient;
    public final AccompanistWebChromeClient chromeClient;
    public final Function1 webViewFactory;
    /**
     * Nine parameters at three bits each fill bits 1 to 27, so one flag word, with bit 0 for
     * forcing, is enough.
     */
    public final int changed;

    public WebViewLambda(WebViewState webViewState, Modifier modifier, boolean backEnabled, WebViewNavigator webViewNavigator, Function1 onCreated, Function1 onDisposed, AccompanistWebViewClient webViewClient, AccompanistWebChromeClient chromeClient, Function1 webViewFactory, int changed) {
        this.webViewState = webViewState;
        this.modifier = modifier;
        this.backEnabled = backEnabled;
        this.webViewNavigator = webViewNavigator;
        this.onCreated = onCreated;
        this.onDisposed = onDisposed;
        this.webViewClient = webViewClient;
        this.chromeClient = chromeClient;
        this.webViewFactory = webViewFactory;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object ignoredFlags) {
        // Throws NullPointerException if the second argument is null. Otherwise that value is
        // ignored.
        ignoredFlags.getClass();
        // changed | 1 forces the call to run. For example, stored flags 6 become 7 before
        // updateChangedFlags adjusts them.
        WebViewKt.WebView(this.webViewState, this.modifier, this.backEnabled, this.webViewNavigator, this.onCreated, this.onDisposed, this.webViewClient, this.chromeClient, this.webViewFactory, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
