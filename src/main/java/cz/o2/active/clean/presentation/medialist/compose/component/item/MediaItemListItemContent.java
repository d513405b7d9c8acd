package cz.o2.active.clean.presentation.medialist.compose.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda: Compose calls it to re-run Title with the captured arguments when this scope
 * recomposes.
 */
public final class MediaItemListItemContent implements Function2 {
    public final StringDesc description;
    public final boolean selected;
    public final Modifier modifier;
    public final int changed;

    public MediaItemListItemContent(StringDesc description, boolean z, Modifier modifier, int i) {
        this.description = description;
        this.selected = z;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is the force flag, so the re-run Title cannot skip on unchanged arguments.
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.selected;
        Modifier modifier = this.modifier;
        MediaItemListItemKt.Title(this.description, z, modifier, composer, a2);
        return Unit.INSTANCE;
    }
}
