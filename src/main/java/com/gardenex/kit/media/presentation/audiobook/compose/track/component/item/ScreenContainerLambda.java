/*
 * Bundles seventeen composable calls behind one Function2 so each can be run again later. The
 * captured kind picks the composable, the captured target is cast to the type that composable
 * takes, and the stored changed flags are rewritten before the call. Kinds 0 through 15 each have
 * their own case and every other value falls through to the web view screen container. Targets
 * range over track state, many screen view models and two shared flows. Each invoke uses only the
 * Composer from its arguments and returns Unit.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState;

import cz.o2.active.clean.presentation.about.compose.AboutScreenContainerKt;
import cz.o2.active.clean.presentation.about.viewmodel.screen.AboutScreenViewModel;
import cz.o2.active.clean.presentation.account.orders.compose.MyOrdersScreenContainerKt;
import cz.o2.active.clean.presentation.account.orders.viewmodel.screen.MyOrdersScreenViewModel;
import cz.o2.active.clean.presentation.account.payment.compose.PaymentMethodScreenContainerKt;
import cz.o2.active.clean.presentation.account.payment.viewmodel.screen.PaymentMethodScreenViewModel;
import cz.o2.active.clean.presentation.account.reader.compose.BookReaderTypeScreenContainerKt;
import cz.o2.active.clean.presentation.account.reader.viewmodel.screen.BookReaderTypeScreenViewModel;
import cz.o2.active.clean.presentation.favorites.compose.MyFavoritesScreenContainerKt;
import cz.o2.active.clean.presentation.favorites.viewmodel.screen.MyFavoritesScreenViewModel;
import cz.o2.active.clean.presentation.feedback.compose.FeedbackScreenContainerKt;
import cz.o2.active.clean.presentation.feedback.viewmodel.screen.FeedbackScreenViewModel;
import cz.o2.active.clean.presentation.help.compose.HelpScreenContainerKt;
import cz.o2.active.clean.presentation.help.viewmodel.screen.HelpScreenViewModel;
import cz.o2.active.clean.presentation.library.compose.MyHiddenLibraryScreenContainerKt;
import cz.o2.active.clean.presentation.library.compose.MyHiddenSubLibraryScreenContainerKt;
import cz.o2.active.clean.presentation.library.compose.MyLibraryListScreenContainerKt;
import cz.o2.active.clean.presentation.library.compose.MySubLibraryScreenContainerKt;
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenLibraryScreenViewModel;
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenSubLibraryScreenViewModel;
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyLibraryScreenViewModel;
import cz.o2.active.clean.presentation.library.viewmodel.screen.MySubLibraryScreenViewModel;
import cz.o2.active.clean.presentation.medialist.compose.MediaItemContextualBottomSheetScreenContainerKt;
import cz.o2.active.clean.presentation.medialist.compose.MediaItemListScreenContainerAdditionsKt;
import cz.o2.active.clean.presentation.medialist.compose.collector.MediaItemListScreenEventCollectorKt;
import cz.o2.active.clean.presentation.medialist.compose.component.collector.MediaItemContextualBottomSheetScreenEventCollectorKt;
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaItemContextualBottomSheetScreenViewModel;
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaListScreenViewModel;
import cz.o2.active.clean.presentation.web.compose.WebViewScreenContainerKt;
import cz.o2.active.clean.presentation.web.viewmodel.screen.WebViewScreenViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;

public final class ScreenContainerLambda implements Function2 {

    // Selects which composable is restarted with the captured target.
    public final int kind;
    /**
     * Must be an instance of the type the selected case casts to; a mismatch, for example a
     * HelpScreenViewModel with kind 6, throws ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object target;
    /**
     * Changed flags from the original call. Each call here passes only target, composer, flags and,
     * where the callee has a default view model, a zero default mask, so no second flag word is
     * captured.
     */
    public final int changed;

    /**
     * Parameters arrive as changed, kind, target, so the first int is the flag word and the second
     * selects the case; new ScreenContainerLambda(8, 5, vm) gives changed 8 and kind 5, which
     * routes to MyFavoritesScreenContainer.
     */
    public ScreenContainerLambda(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // The cast fails at once if the runtime passes anything other than an Integer; the
        // incoming flags never reach any callee, which receives only the captured ones.
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // Cases 0 and 13 unbox with intValue while the others call getClass, and both only
                // throw NullPointerException on a null flags argument.
                num.intValue();
                // This callee, like those in cases 13 to 15, takes no trailing mask, so only
                // target, composer and flags are passed.
                AudiobookTrackListTrackItemKt.TrackLeadingContent((AudiobookTrackListItemUiState.Track) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                num.getClass();
                // With the trailing mask at 0 no parameter is marked as omitted, so the callee
                // receives target exactly as captured.
                AboutScreenContainerKt.AboutScreenContainer((AboutScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 2:
                num.getClass();
                MyOrdersScreenContainerKt.MyOrdersScreenContainer((MyOrdersScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            case 3:
                num.getClass();
                PaymentMethodScreenContainerKt.PaymentMethodScreenContainer((PaymentMethodScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit4 = Unit.INSTANCE;
                return unit4;
            case 4:
                num.getClass();
                BookReaderTypeScreenContainerKt.BookReaderTypeScreenContainer((BookReaderTypeScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit5 = Unit.INSTANCE;
                return unit5;
            case 5:
                num.getClass();
                MyFavoritesScreenContainerKt.MyFavoritesScreenContainer((MyFavoritesScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit6 = Unit.INSTANCE;
                return unit6;
            case 6:
                num.getClass();
                FeedbackScreenContainerKt.FeedbackScreenContainer((FeedbackScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit7 = Unit.INSTANCE;
                return unit7;
            case 7:
                num.getClass();
                HelpScreenContainerKt.HelpScreenContainer((HelpScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit8 = Unit.INSTANCE;
                return unit8;
            case 8:
                num.getClass();
                MyHiddenLibraryScreenContainerKt.MyHiddenLibraryScreenContainer((MyHiddenLibraryScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit9 = Unit.INSTANCE;
                return unit9;
            case 9:
                num.getClass();
                MyHiddenSubLibraryScreenContainerKt.MyHiddenSubLibraryScreenContainer((MyHiddenSubLibraryScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit10 = Unit.INSTANCE;
                return unit10;
            case 10:
                num.getClass();
                MyLibraryListScreenContainerKt.MyLibraryListScreenContainer((MyLibraryScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit11 = Unit.INSTANCE;
                return unit11;
            case 11:
                num.getClass();
                MySubLibraryScreenContainerKt.MySubLibraryScreenContainer((MySubLibraryScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit12 = Unit.INSTANCE;
                return unit12;
            case 12:
                num.getClass();
                MediaItemContextualBottomSheetScreenContainerKt.MediaItemContextualBottomSheetScreenContainer((MediaItemContextualBottomSheetScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit13 = Unit.INSTANCE;
                return unit13;
            case 13:
                num.intValue();
                // Receives the media list screen view model and, like case 0, passes no trailing
                // mask.
                MediaItemListScreenContainerAdditionsKt.ResumeEffect((MediaListScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                Unit unit14 = Unit.INSTANCE;
                return unit14;
            case 14:
                num.getClass();
                // Cast to the concrete SharedFlowImpl, narrower than the SharedFlow cast in case
                // 15, so for this kind target must be that exact implementation type.
                MediaItemListScreenEventCollectorKt.MediaItemListScreenEventCollector((SharedFlowImpl) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                Unit unit15 = Unit.INSTANCE;
                return unit15;
            case 15:
                num.getClass();
                MediaItemContextualBottomSheetScreenEventCollectorKt.MediaItemContextualBottomSheetScreenEventCollector((SharedFlow) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                Unit unit16 = Unit.INSTANCE;
                return unit16;
            // Catches every kind not matched above, including negative values and anything above
            // 15, so an out-of-range kind still reaches this call and then throws unless target is
            // a WebViewScreenViewModel.
            default:
                num.getClass();
                WebViewScreenContainerKt.WebViewScreenContainer((WebViewScreenViewModel) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                Unit unit17 = Unit.INSTANCE;
                return unit17;
        }
    }
}
