/*
 * Replays one call to TextButtonKt.textButton: the constructor keeps all eight arguments and two
 * ints, and invoke forwards them unchanged with the Composer it is given, matching the (Composer,
 * Int) shape Compose uses to restart a composable.
 */
package com.gardenex.kit.common.presentation.component.button;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextButtonComposableLambda implements Function2 {
  public final StringDesc label;

  public final Function0 onClick;

  public final Modifier modifier;

  public final TextStyle textStyle;

  public final Shape shape;

  public final PaddingValues contentPadding;

  public final boolean enabled;

  public final boolean autoUppercase;

  /**
   * Changed flags from the stored call; invoke sets bit 0 and normalises a copy before passing it
   * on, while the stored field itself never changes.
   */
  public final int changedBits;

  /**
   * Reaches textButton as its last argument exactly as the constructor received it.
   */
  public final int defaultBits;

  public TextButtonComposableLambda(StringDesc label, Function0 onClick, Modifier modifier,
      TextStyle textStyle, Shape shape, PaddingValues contentPadding, boolean enabled,
      boolean autoUppercase, int changedBits, int defaultBits) {
    this.label = label;
    this.onClick = onClick;
    this.modifier = modifier;
    this.textStyle = textStyle;
    this.shape = shape;
    this.contentPadding = contentPadding;
    this.enabled = enabled;
    this.autoUppercase = autoUppercase;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    // A first argument that is not a Composer fails here with ClassCastException before textButton
    // is reached.
    Composer p0 = (Composer) o;
    ((Number) o2).intValue();
    // The int argument is discarded. The 8 parameters need 24 flag bits, so one changed word is
    // enough, and bit 0 forces recomposition. defaultBits is passed on without normalising.
    TextButtonKt.textButton(
        label,
        onClick,
        modifier,
        textStyle,
        shape,
        contentPadding,
        enabled,
        autoUppercase,
        p0,
        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
        defaultBits);
    return Unit.INSTANCE;
  }
}
