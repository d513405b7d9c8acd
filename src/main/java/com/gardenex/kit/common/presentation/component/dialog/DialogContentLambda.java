/*
 * Folds fifteen different composable calls into one function in the (Composer, Int) shape Compose
 * uses to restart a composable. A constructor stores up to four arguments in untyped fields
 * together with two ints and a case number, and invoke switches on that number, casts the fields
 * to the chosen callee's parameter types and calls it. Some constructors fix the case number and
 * others take it; their parameter order only decides which field receives which argument. Types
 * are not checked when the object is built, so a field of the wrong type surfaces as a
 * ClassCastException only once invoke runs.
 */
package com.gardenex.kit.common.presentation.component.dialog;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.bumptech.glide.RequestBuilder;
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc;
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;
import com.gardenex.kit.common.presentation.configuration.model.WindowSizeClass;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.AudiobookPlayerPlaybackSpeedDialogKt;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.AudiobookPlayerPlaybackSpeedIconKt;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedDialogUiState;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedIconUiState;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.AudiobookPlayerSleepTimerDialogKt;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.AudiobookPlayerSleepTimerIconKt;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerDialogUiState;
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerIconUiState;
import com.gardenex.kit.media.presentation.audiobook.compose.track.AudiobookTrackListScreenKt;
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListHeaderItemKt;
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState;
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState;

import cz.o2.active.clean.audiobook.presentation.compose.player.component.AudiobookPlayerMediaInfoRowKt;
import cz.o2.active.clean.presentation.account.orders.compose.component.item.MyOrdersItemProductKt;
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState;
import cz.o2.active.clean.presentation.common.compose.component.hyperlink.HyperlinkTextButtonKt;
import cz.o2.active.clean.presentation.common.compose.component.menu.WideMenuItemKt;
import cz.o2.active.clean.presentation.feedback.compose.FeedbackScreenKt;
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackScreenUiState;
import cz.o2.active.clean.presentation.help.compose.component.HelpFaqItemKt;
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState;
import cz.o2.active.clean.presentation.medialist.compose.component.item.MediaItemListItemKt;
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlowImpl;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DialogContentLambda implements Function2 {
  // Selects the callee in invoke: 0 to 13 each have their own case, and every other value,
  // negatives included, goes to MediaItemListItem.
  public final int caseIndex;

  // The four argument slots are typed Object because each case reads them as different types; for
  // example descriptor is a StringDesc in case 0, a Function1 in case 1 and a Modifier in case 2.
  public final Object descriptor;

  public final Object target;

  public final Object callback;

  public final Object option;

  // Changed flags of the stored call; every callee here takes four parameters, so their 12 flag
  // bits after the force bit fit in one word.
  public final int changedBits;

  // Passed to every callee as its last argument, without normalising.
  public final int defaultBits;

  // Fixes case 10, HyperlinkTextButton, which reads descriptor as StringDesc, target as Modifier,
  // callback as Function0 and option as PaddingValues, the same types this signature enforces.
  public DialogContentLambda(StringDesc descriptor, Modifier target, Function0 callback,
      PaddingValues option, int changedBits, int defaultBits) {
    this.caseIndex = 10;
    this.descriptor = descriptor;
    this.target = target;
    this.callback = callback;
    this.option = option;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  // Typed for cases 7 and 11, where descriptor is a StringDesc, callback a Function0 and target a
  // Modifier; option stays Object because case 7 reads ButtonColors and case 11 a StringDesc.
  public DialogContentLambda(StringDesc descriptor, Function0 callback, Modifier target,
      Object option, int changedBits, int defaultBits, int caseIndex) {
    this.caseIndex = caseIndex;
    this.descriptor = descriptor;
    this.callback = callback;
    this.target = target;
    this.option = option;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  // Fixes case 6, the disc header item; its typed parameters match the casts that case makes, so
  // none of those four casts can fail.
  public DialogContentLambda(AudiobookTrackListItemUiState.DiscHeader descriptor, Modifier option,
      Function0 callback, Function0 target, int changedBits, int defaultBits) {
    this.caseIndex = 6;
    this.descriptor = descriptor;
    this.option = option;
    this.callback = callback;
    this.target = target;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  // Fixes case 13, FaqItem: target is the Faq state, callback a Function0, option a Modifier and
  // descriptor a StringDesc, exactly as that case casts them.
  public DialogContentLambda(HelpItemUiState.Item.Faq target, Function0 callback, Modifier option,
      StringDesc descriptor, int changedBits, int defaultBits) {
    this.caseIndex = 13;
    this.target = target;
    this.callback = callback;
    this.option = option;
    this.descriptor = descriptor;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  // Fully untyped, with slots in the order callback, target, descriptor, option; it suits cases 0,
  // 5, 8, 12 and the default, whose first argument always comes from callback.
  public DialogContentLambda(Object callback, Object target, Object descriptor, Object option,
      int changedBits, int defaultBits, int caseIndex) {
    this.caseIndex = caseIndex;
    this.callback = callback;
    this.target = target;
    this.descriptor = descriptor;
    this.option = option;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  // Suits cases 2, 4 and 9, which read target as their state, callback as Function0 and descriptor
  // as Modifier; option stays Object since it is an ImageDesc in 2 and 4 but a WindowSizeClass in
  // 9.
  public DialogContentLambda(Object target, Function0 callback, Modifier descriptor, Object option,
      int changedBits, int defaultBits, int caseIndex) {
    this.caseIndex = caseIndex;
    this.target = target;
    this.callback = callback;
    this.descriptor = descriptor;
    this.option = option;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  // Suits cases 1 and 3, the playback speed and sleep timer dialogs, which take target as state,
  // descriptor as Function1, callback as Function0 and option as Modifier.
  public DialogContentLambda(Object target, Function1 descriptor, Function0 callback,
      Modifier option, int changedBits, int defaultBits, int caseIndex) {
    this.caseIndex = caseIndex;
    this.target = target;
    this.descriptor = descriptor;
    this.callback = callback;
    this.option = option;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    // Every branch follows one pattern: cast the Composer, read and drop the int, call the callee
    // with four fields in its own order, then the Composer, the changed word with bit 0 forced,
    // and defaultBits as given.
    switch (caseIndex) {
      case 0: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 0: AlertDialogButtons takes callback and target as two Function0 values, then
        // descriptor and option as two StringDesc values.
        AlertDialogKt.AlertDialogButtons(
            (Function0) callback,
            (Function0) target,
            (StringDesc) descriptor,
            (StringDesc) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 1: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 1: playback speed dialog; descriptor is the Function1 and option the Modifier, the
        // layout the Function1 constructor enforces.
        AudiobookPlayerPlaybackSpeedDialogKt.playbackSpeedDialog(
            (AudiobookPlayerPlaybackSpeedDialogUiState) target,
            (Function1) descriptor,
            (Function0) callback,
            (Modifier) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 2: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 2: playback speed icon; descriptor is the Modifier and option an ImageDesc.
        AudiobookPlayerPlaybackSpeedIconKt.playbackSpeedIcon(
            (AudiobookPlayerPlaybackSpeedIconUiState) target,
            (Function0) callback,
            (Modifier) descriptor,
            (ImageDesc) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 3: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 3: same slot layout as case 1, with a sleep timer dialog state in target.
        AudiobookPlayerSleepTimerDialogKt.SleepTimerDialog(
            (AudiobookPlayerSleepTimerDialogUiState) target,
            (Function1) descriptor,
            (Function0) callback,
            (Modifier) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 4: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 4: same slot layout as case 2, with a sleep timer icon state in target.
        AudiobookPlayerSleepTimerIconKt.SleepTimerIcon(
            (AudiobookPlayerSleepTimerIconUiState) target,
            (Function0) callback,
            (Modifier) descriptor,
            (ImageDesc) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 5: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 5: the state is read from callback as a Success value, so any other screen state
        // fails the cast here; target and option are both Function1.
        AudiobookTrackListScreenKt.AudiobookTrackListScreen(
            (AudiobookTrackListScreenUiState.Success) callback,
            (Function1) target,
            (Modifier) descriptor,
            (Function1) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 6: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 6: descriptor holds the disc header state, option the Modifier, and callback then
        // target the two Function0 callbacks.
        AudiobookTrackListHeaderItemKt.AudiobookTrackListHeaderItem(
            (AudiobookTrackListItemUiState.DiscHeader) descriptor,
            (Modifier) option,
            (Function0) callback,
            (Function0) target,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 7: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 7: a StringDesc in descriptor and ButtonColors in option, with target as the
        // Modifier.
        AudiobookTrackListHeaderItemKt.HeaderButton(
            (StringDesc) descriptor,
            (Function0) callback,
            (Modifier) target,
            (ButtonColors) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 8: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 8: media info state in callback, a Function1 in target, the Modifier in descriptor
        // and a TextStyle in option.
        AudiobookPlayerMediaInfoRowKt.MediaInfoRow(
            (AudiobookPlayerMediaInfoUiState) callback,
            (Function1) target,
            (Modifier) descriptor,
            (TextStyle) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 9: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 9: order product state in target, with option read as WindowSizeClass.
        MyOrdersItemProductKt.MyOrdersItemProduct(
            (MyOrdersItemUiState.Product) target,
            (Function0) callback,
            (Modifier) descriptor,
            (WindowSizeClass) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 10: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 10: the argument order descriptor, target, callback, option differs from case 11,
        // which puts callback before target.
        HyperlinkTextButtonKt.HyperlinkTextButton(
            (StringDesc) descriptor,
            (Modifier) target,
            (Function0) callback,
            (PaddingValues) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 11: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 11: as case 7, but option is a second StringDesc rather than ButtonColors.
        WideMenuItemKt.WideMenuItem(
            (StringDesc) descriptor,
            (Function0) callback,
            (Modifier) target,
            (StringDesc) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 12: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 12: descriptor is cast to the concrete SharedFlowImpl class, so a flow of another
        // implementation fails here; option is the Modifier.
        FeedbackScreenKt.FeedbackScreen(
            (FeedbackScreenUiState) callback,
            (Function1) target,
            (SharedFlowImpl) descriptor,
            (Modifier) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      case 13: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Case 13: FaqItem receives target, callback, option and descriptor in that order,
        // matching its fixed-number constructor.
        HelpFaqItemKt.FaqItem(
            (HelpItemUiState.Item.Faq) target,
            (Function0) callback,
            (Modifier) option,
            (StringDesc) descriptor,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
      default: {
      Composer p0 = (Composer) o;
        ((Number) o2).intValue();
        // Default: reached by 14 and any other unlisted number; target is cast to Glide's
        // RequestBuilder, and descriptor and option both to Modifier.
        MediaItemListItemKt.MediaItemListItem(
            (MediaItemUiState) callback,
            (RequestBuilder) target,
            (Modifier) descriptor,
            (Modifier) option,
            p0,
            RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
            defaultBits);
        return Unit.INSTANCE;
      }
    }
  }
}
