/*
 * Two-argument function that re-runs LazyPagingColumn with the items, layout settings, action,
 * content and masks it captured at construction. invoke takes the Composer from its first
 * argument, ignores the value of its second, and forwards every captured field in declaration
 * order.
 */
package cz.o2.active.clean.presentation.common.compose.component.paging;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyPagingColumnContentLambda implements Function2 {
    public final LazyPagingItems items;
    public final Modifier modifier;
    public final LazyListState state;
    public final PaddingValues contentPadding;
    public final boolean reverseLayout;
    public final Arrangement.Vertical verticalArrangement;
    public final Alignment.Horizontal horizontalAlignment;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final Function1 action;
    /**
     * Stored as ComposableLambdaImpl but cast to a five-argument function when it is forwarded as
     * the item content.
     */
    public final ComposableLambdaImpl content;
    /**
     * Changed mask for the first group of parameters; a stored 4 is passed as
     * updateChangedFlags(5).
     */
    public final int changed;
    /**
     * Changed mask for the remaining parameters, forwarded without the added bit.
     */
    public final int changed1;

    /**
     * Each argument is stored as given, with no checks, so every invocation sees the same
     * instances.
     */
    public LazyPagingColumnContentLambda(LazyPagingItems items, Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 action, ComposableLambdaImpl content, int changed, int changed1) {
        this.items = items;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.reverseLayout = reverseLayout;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.action = action;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets the force bit. changed1 passes through updateChangedFlags
        // unchanged otherwise.
        // Every parameter is passed, so the default mask is 0.
        LazyPagingColumnKt.LazyPagingColumn(this.items, this.modifier, this.state, this.contentPadding, this.reverseLayout, this.verticalArrangement, this.horizontalAlignment, this.flingBehavior, this.userScrollEnabled, this.action, (kotlin.jvm.functions.Function5) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), 0);
        // Whatever LazyPagingColumn does, invoke always yields Unit.
        return Unit.INSTANCE;
    }
}
