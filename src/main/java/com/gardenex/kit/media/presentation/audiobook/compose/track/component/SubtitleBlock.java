/*
 * Replays one of four composables that each take a StringDesc, a Modifier, a Composer and a
 * changed mask, so one class can carry the stored text and modifier for all of them. The
 * constructor fixes variant, and invoke forwards the same two stored values and the derived mask
 * to whichever composable it names.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import cz.o2.active.clean.presentation.account.orders.compose.component.item.MyOrdersItemPriceTextKt;
import cz.o2.active.clean.presentation.account.orders.compose.component.item.MyOrdersItemProductKt;
import cz.o2.active.clean.presentation.medialist.compose.component.item.MediaItemListItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recompose callback for several text composables; variant selects which one is called again.
public final class SubtitleBlock implements Function2 {
    public final int variant;
    public final StringDesc text;
    public final Modifier modifier;
    /**
     * Mask from the original call; every branch sets bit 0 before replaying, so the chosen
     * composable runs instead of skipping.
     */
    public final int changed;

    public SubtitleBlock(final StringDesc text, final Modifier modifier, final int changed, final int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object force) {
        Composer composer = (Composer) composerArg;
        // 0 is the disc title text, 1 the order item price, 2 the order item product title, and
        // every other value the media list item text; for example, a block built with variant 7
        // replays MediaItemListItemText.
        switch (this.variant) {
            case 0:
                {
                    int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                    AudiobookDiscTitleTextKt.AudiobookDiscTitleText(this.text, this.modifier, composer, n);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                    MyOrdersItemPriceTextKt.MyOrdersItemPriceText(this.text, this.modifier, composer, n);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                    MyOrdersItemProductKt.MyOrdersItemProductTitle(this.text, this.modifier, composer, n);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                    MediaItemListItemKt.MediaItemListItemText(this.text, this.modifier, composer, n);
                    return Unit.INSTANCE;
                }
        }
    }
}
