/*
 * Replays one call to IconButtonKt.iconButton: the constructor keeps all eight arguments and two
 * ints, and invoke hands them back with the Composer it receives, in the (Composer, Int) form
 * Compose uses to restart a composable.
 */
package com.gardenex.kit.common.presentation.component.button;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc;
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonComposableLambda implements Function2 {
  public final ImageDesc icon;

  public final Function0 onClick;

  public final Modifier modifier;

  public final Modifier labelModifier;

  public final boolean enabled;

  public final StringDesc label;

  public final long contentColor;

  public final MutableInteractionSource interactionSource;

  /**
   * Changed flags of the stored call; eight parameters at 3 bits each fill bits 1 to 24, so one
   * word covers all of them.
   */
  public final int changedBits;

  /**
   * Handed on as iconButton's last argument without going through updateChangedFlags.
   */
  public final int defaultBits;

  public IconButtonComposableLambda(ImageDesc icon, Function0 onClick, Modifier modifier,
      Modifier labelModifier, boolean enabled, StringDesc label, long contentColor,
      MutableInteractionSource interactionSource, int changedBits, int defaultBits) {
    this.icon = icon;
    this.onClick = onClick;
    this.modifier = modifier;
    this.labelModifier = labelModifier;
    this.enabled = enabled;
    this.label = label;
    this.contentColor = contentColor;
    this.interactionSource = interactionSource;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    // The int argument is discarded after a Number cast, and bit 0 is set on the changed word so
    // the replayed call recomposes.
    Composer p0 = (Composer) o;
    ((Number) o2).intValue();
    IconButtonKt.iconButton(
        icon,
        onClick,
        modifier,
        labelModifier,
        enabled,
        label,
        contentColor,
        interactionSource,
        p0,
        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
        defaultBits);
    return Unit.INSTANCE;
  }
}
