/*
 * Replays one call to ButtonKt.Button: the constructor stores every argument of that call, and
 * invoke passes them back unchanged together with the Composer it receives. The (Composer, Int)
 * shape is the one Compose uses to restart a composable, and the three ints carry the flag words
 * of the stored call.
 */
package com.gardenex.kit.common.presentation.component.button;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposableLambda implements Function2 {
  public final StringDesc description;

  public final Function0 onClick;

  public final Modifier modifier;

  public final boolean enabled;

  public final MutableInteractionSource interactionSource;

  public final ButtonElevation elevation;

  public final Shape shape;

  public final BorderStroke border;

  public final ButtonColors colors;

  public final float minWidth;

  public final float minHeight;

  public final PaddingValues contentPadding;

  /**
   * First changed-flags word, 3 bits per parameter for the first ten parameters, description
   * through minWidth.
   */
  public final int changedBits;

  /**
   * Second changed word, covering minHeight and contentPadding; it is normalised like the first
   * but never gets the force bit, which only counts in the first word.
   */
  public final int defaultBits;

  /**
   * Passed as Button's last argument untouched, unlike the two changed words.
   */
  public final int dirtyBits;

  public ButtonComposableLambda(StringDesc description, Function0 onClick, Modifier modifier,
      boolean enabled, MutableInteractionSource interactionSource, ButtonElevation elevation,
      Shape shape, BorderStroke border, ButtonColors colors, float minWidth, float minHeight,
      PaddingValues contentPadding, int changedBits, int defaultBits, int dirtyBits) {
    this.description = description;
    this.onClick = onClick;
    this.modifier = modifier;
    this.enabled = enabled;
    this.interactionSource = interactionSource;
    this.elevation = elevation;
    this.shape = shape;
    this.border = border;
    this.colors = colors;
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.contentPadding = contentPadding;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
    this.dirtyBits = dirtyBits;
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    // The int argument is only cast to Number and read, so a non-Number fails with
    // ClassCastException; its value is not used.
    Composer p0 = (Composer) o;
    ((Number) o2).intValue();
    ButtonKt.Button(
        description,
        onClick,
        modifier,
        enabled,
        interactionSource,
        elevation,
        shape,
        border,
        colors,
        minWidth,
        minHeight,
        contentPadding,
        p0,
        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
        RecomposeScopeImplKt.updateChangedFlags(defaultBits),
        dirtyBits);
    return Unit.INSTANCE;
  }
}
