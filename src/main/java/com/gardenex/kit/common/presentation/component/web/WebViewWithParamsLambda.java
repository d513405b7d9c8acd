/*
 * Replays one WebViewWithParams call, including its FrameLayout.LayoutParams, when Compose
 * restarts the enclosing scope. invoke passes the stored arguments back in constructor order along
 * with the Composer it receives.
 */
package com.gardenex.kit.common.presentation.component.web;

import android.widget.FrameLayout;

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

public final class WebViewWithParamsLambda implements Function2 {
    public final WebViewState webViewState;
    public final FrameLayout.LayoutParams layoutParams;
    public final Modifier modifier;
    public final boolean backEnabled;
    public final WebViewNavigator webViewNavigator;
    public final Function1 onCreated;
    public final Function1 onDisposed;
    public final AccompanistWebViewClient webViewClient;
    public final AccompanistWebChromeClient chromeClient;
    public final Function1 webViewFactory;
    /**
     * Ten parameters at three bits each use bits 1 to 30, the most one int holds beside the force
     * bit in bit 0. Another parameter would need a second flag word.
     */
    public final int changed;

    public WebViewWithParamsLambda(WebViewState webViewState, FrameLayout.LayoutParams layoutParams, Modifier modifier, boolean backEnabled, WebViewNavigator webViewNavigator, Function1 onCreated, Function1 onDisposed, AccompanistWebViewClient webViewClient, AccompanistWebChromeClient chromeClient, Function1 webViewFactory, int changed) {
        this.webViewState = webViewState;
        this.layoutParams = layoutParams;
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
        // Dereferences the second argument only to fail with NullPointerException on null.
        ignoredFlags.getClass();
        // OR with 1 sets the force bit, so stored flags of 0 arrive as 1 and the composable does
        // not skip this run.
        WebViewKt.WebViewWithParams(this.webViewState, this.layoutParams, this.modifier, this.backEnabled, this.webViewNavigator, this.onCreated, this.onDisposed, this.webViewClient, this.chromeClient, this.webViewFactory, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
