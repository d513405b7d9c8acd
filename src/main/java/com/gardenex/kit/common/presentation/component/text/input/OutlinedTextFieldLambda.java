/*
 * Captures every argument of one OutlinedTextField call so Compose can run that call again when
 * its scope is invalidated. The constructor stores the arguments in the order the composable takes
 * them. invoke replays them with the Composer it receives and adjusts only the flag words.
 */
package com.gardenex.kit.common.presentation.component.text.input;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.TextFieldValue;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldLambda implements Function2 {
    public final TextFieldValue value;
    public final Modifier modifier;
    public final Modifier textModifier;
    public final Function1 valueCallback;
    public final Function1 secondaryCallback;
    public final TextFieldUiState state;
    public final Shape shape;
    public final StringDesc label;
    public final StringDesc placeholder;
    public final TextFieldColors colors;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final int maxLines;
    public final int minLines;
    public final List list;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final MutableInteractionSource interactionSource;
    /**
     * Compose packs three bits of change state per parameter, ten parameters per int, with bit 0
     * reserved. The first ten of the 18 value parameters are tracked in changed and the remaining
     * eight in changed1.
     */
    public final int changed;
    public final int changed1;
    /**
     * Handed back unchanged, so the re-run sees the same default mask as the first call.
     */
    public final int defaults;

    public OutlinedTextFieldLambda(TextFieldValue value, Modifier modifier, Modifier textModifier, Function1 valueCallback, Function1 secondaryCallback, TextFieldUiState state, Shape shape, StringDesc label, StringDesc placeholder, TextFieldColors colors, Function2 leadingIcon, Function2 trailingIcon, int maxLines, int minLines, List list, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, MutableInteractionSource interactionSource, int changed, int changed1, int defaults) {
        this.value = value;
        this.modifier = modifier;
        this.textModifier = textModifier;
        this.valueCallback = valueCallback;
        this.secondaryCallback = secondaryCallback;
        this.state = state;
        this.shape = shape;
        this.label = label;
        this.placeholder = placeholder;
        this.colors = colors;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.list = list;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object ignoredFlags) {
        // getClass on the second argument throws NullPointerException if it is null. Otherwise its
        // value is unused.
        ignoredFlags.getClass();
        // Only changed gets the force bit, because bit 0 of the first word is the single force
        // flag. changed1 goes through updateChangedFlags alone.
        OutlinedTextFieldKt.OutlinedTextField(this.value, this.modifier, this.textModifier, this.valueCallback, this.secondaryCallback, this.state, this.shape, this.label, this.placeholder, this.colors, this.leadingIcon, this.trailingIcon, this.maxLines, this.minLines, this.list, this.keyboardOptions, this.keyboardActions, this.interactionSource, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
