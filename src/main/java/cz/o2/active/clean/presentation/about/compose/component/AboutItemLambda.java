/*
 * Function2 that re-runs one About item row: it holds every argument of an AboutItem call and,
 * when invoked with a Composer, calls AboutItem again with the same values. The constructor only
 * stores the ten values; invoke passes them back in the same order along with adjusted change
 * flags.
 */
package cz.o2.active.clean.presentation.about.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc;
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AboutItemLambda implements Function2 {
  public final ImageDesc imageDesc;

  public final StringDesc titleDesc;

  public final StringDesc subtitleDesc;

  public final Modifier modifier;

  public final StringDesc valueDesc;

  public final Modifier valueModifier;

  public final TextStyle textStyle;

  public final StringDesc descriptionDesc;

  /**
   * Per-parameter change bitmask from the original call, kept so a re-run can reuse it.
   */
  public final int changed;

  /**
   * Passed back to AboutItem untouched on each invoke, unlike changed.
   */
  public final int defaultFlags;

  public AboutItemLambda(final ImageDesc imageDesc, final com.gardenex.kit.common.presentation.component.resource.string.StringDesc titleDesc,
      final com.gardenex.kit.common.presentation.component.resource.string.StringDesc subtitleDesc, final Modifier modifier,
      final com.gardenex.kit.common.presentation.component.resource.string.StringDesc valueDesc, final Modifier valueModifier,
      final TextStyle textStyle, final com.gardenex.kit.common.presentation.component.resource.string.StringDesc descriptionDesc, final int changed,
      final int defaultFlags) {
    // Fields are final, so each re-run sees exactly the arguments of the call that built this
    // lambda.
    this.imageDesc = imageDesc;
    this.titleDesc = titleDesc;
    this.subtitleDesc = subtitleDesc;
    this.modifier = modifier;
    this.valueDesc = valueDesc;
    this.valueModifier = valueModifier;
    this.textStyle = textStyle;
    this.descriptionDesc = descriptionDesc;
    this.changed = changed;
    this.defaultFlags = defaultFlags;
  }

  /**
   * composerArg is the Composer. changedArg is not read.
   */
  @Override
  public Object invoke(final Object composerArg, final Object changedArg) {
    // Setting bit 0 makes the re-run recompose instead of skipping, e.g. changed 0b110 gives
    // 0b111.
    // updateChangedFlags adjusts the per-parameter change bits before they reach AboutItem.
    AboutItemKt.AboutItem(imageDesc, titleDesc, subtitleDesc, modifier, valueDesc, valueModifier, textStyle, descriptionDesc, ((Composer) composerArg), RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
    // Function2 must return an object, so the Kotlin Unit singleton stands for no result.
    return Unit.INSTANCE;
  }
}
