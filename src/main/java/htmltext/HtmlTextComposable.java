/*
 * Holds the arguments of one HtmlText call and replays them when Compose invokes it with a
 * composer, passing the same description, modifier, color and style again. The second invoke
 * argument is cast to Integer and then ignored, because the saved flags are used instead.
 */
package htmltext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.gardenex.kit.common.presentation.component.resource.string.HtmlStringDesc;
import com.gardenex.kit.common.presentation.component.text.HtmlTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HtmlTextComposable implements Function2 {
    public final long $color;
    public final HtmlStringDesc $desc;
    public final TextStyle $style;
    public final Modifier $modifier;
    public final int $$changed;

    public HtmlTextComposable(HtmlStringDesc desc, Modifier modifier, long color, TextStyle style, int changedFlags) {
        this.$desc = desc;
        this.$modifier = modifier;
        this.$color = color;
        this.$style = style;
        this.$$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing with 1 sets bit 0 of the saved flags, which Compose reads as forcing
        // recomposition. updateChangedFlags then adapts the flags before they are passed on.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        long color = $color;
        TextStyle style = $style;
        HtmlTextKt.HtmlText($desc, $modifier, color, style, composer, flags);
        return Unit.INSTANCE;
    }
}
