/*
 * Holds every argument of one AlertDialogContent call so that Compose can run that call again as a
 * Function2 taking a Composer and an Integer. The constructor captures the dialog's layout,
 * styling, slot content, window properties, dismiss callback and two flag words. invoke forwards
 * all of them in the order AlertDialogContent expects; only the first flag word is changed on the
 * way, and the call always returns Unit.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogComposable implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final BorderStroke borderStroke;
    /**
     * Colour kept as a packed long and forwarded to AlertDialogContent without conversion.
     */
    public final long backgroundColor;
    public final PaddingValues contentPadding;
    public final Function0 onDismiss;
    public final Function2 title;
    public final Function2 text;
    public final Function2 buttons;
    public final DialogProperties properties;
    /**
     * Flag word for AlertDialogContent; invoke sets bit 0 before normalizing it, so a stored 6
     * goes in as 7. changedDefault, the next field, is forwarded as stored.
     */
    public final int changed;
    public final int changedDefault;

    public AlertDialogComposable(Modifier modifier, Shape shape, BorderStroke borderStroke, long backgroundColor, PaddingValues contentPadding, DialogProperties properties, Function2 title, Function2 text, Function2 buttons, Function0 onDismiss, int changed, int changedDefault) {
        this.modifier = modifier;
        this.shape = shape;
        this.borderStroke = borderStroke;
        this.backgroundColor = backgroundColor;
        this.contentPadding = contentPadding;
        this.properties = properties;
        this.title = title;
        this.text = text;
        this.buttons = buttons;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onDismiss = this.onDismiss;
        int changedDefault = this.changedDefault;
        AlertDialogKt.AlertDialogContent(this.modifier, this.shape, this.borderStroke, this.backgroundColor, this.contentPadding, this.properties, this.title, this.text, this.buttons, onDismiss, composer, updatedChanged, changedDefault);
        // Unit is the only result because the composable emits its UI through the composer rather
        // than returning it.
        return Unit.INSTANCE;
    }
}
