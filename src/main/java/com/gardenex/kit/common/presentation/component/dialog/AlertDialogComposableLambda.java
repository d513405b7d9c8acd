/*
 * Replays one call to AlertDialogKt.AlertDialog: the constructor keeps its ten arguments and the
 * changed flags, and invoke passes them back with the Composer it receives, in the (Composer, Int)
 * form Compose uses to restart a composable. Unlike the button replays, it stores no defaults
 * mask.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogComposableLambda implements Function2 {
  public final StringDesc title;

  public final Modifier modifier;

  public final Shape shape;

  public final BorderStroke border;

  public final long contentColor;

  public final PaddingValues contentPadding;

  public final DialogProperties dialogProperties;

  public final StringDesc message;

  /**
   * Passed through to AlertDialog as a Function2 without being invoked here.
   */
  public final Function2 content;

  public final Function0 onDismiss;

  /**
   * Changed flags of the stored call, covering all ten parameters in one word; it is the only int
   * the constructor takes.
   */
  public final int changedBits;

  public AlertDialogComposableLambda(StringDesc title, Modifier modifier, Shape shape, BorderStroke border,
      long contentColor, PaddingValues contentPadding, DialogProperties dialogProperties,
      StringDesc message, Function2 content, Function0 onDismiss, int changedBits) {
    this.title = title;
    this.modifier = modifier;
    this.shape = shape;
    this.border = border;
    this.contentColor = contentColor;
    this.contentPadding = contentPadding;
    this.dialogProperties = dialogProperties;
    this.message = message;
    this.content = content;
    this.onDismiss = onDismiss;
    this.changedBits = changedBits;
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    // A first argument that is not a Composer, or a second that is not a Number, fails with
    // ClassCastException before the dialog call.
    Composer p0 = (Composer) o;
    ((Number) o2).intValue();
    // The int argument is discarded. The ten parameters at 3 bits each need 30 bits, so one
    // changed word is enough, and bit 0 forces recomposition. The default mask is 0, so every
    // parameter is passed explicitly.
    AlertDialogKt.AlertDialog(
        title,
        modifier,
        shape,
        border,
        contentColor,
        contentPadding,
        dialogProperties,
        message,
        content,
        onDismiss,
        p0,
        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
        0);
    // Returns Unit.INSTANCE, as Kotlin expects of a Function2 that stands for a Unit-returning
    // lambda.
    return Unit.INSTANCE;
  }
}
