/*
 * Holds all the arguments except the Composer for one FeedbackTextField call, so it can be invoked
 * later with a Composer to run that call again. The constructor captures the field type, the
 * label, support and placeholder texts, the UI state, the value callback, both modifiers, the line
 * limits, autofill types, focus requester and keyboard options, plus three int masks. invoke
 * passes these back in the same order, adjusting only the first mask.
 */
package cz.o2.active.clean.presentation.feedback.compose.component;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc;

import cz.o2.active.clean.presentation.feedback.compose.model.FeedbackFieldType;
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackTextFieldUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedbackTextFieldComposable implements Function2 {
    public final FeedbackFieldType $fieldType;
    public final StringDesc $label;
    public final FeedbackTextFieldUiState $uiState;
    public final Function1 $onValueChange;
    public final Modifier $modifier;
    public final Modifier $outerModifier;
    public final int $minLines;
    public final int $maxLines;
    public final StringDesc $supportText;
    public final StringDesc $placeholder;
    public final List $autofillTypes;
    public final FocusRequester $focusRequester;
    public final KeyboardOptions $keyboardOptions;
    /**
     * The first changed mask has bit 0 forced on in invoke before updateChangedFlags runs; for
     * example, 6 becomes 6 | 1 = 7.
     */
    public final int $$changed;
    /**
     * Unlike the first mask, this one goes through updateChangedFlags without setting any bit.
     */
    public final int $$changed1;
    /**
     * Handed to FeedbackTextField exactly as stored.
     */
    public final int $$default;

    /**
     * Only stores each argument; it checks none, so any value, including null references, reaches
     * FeedbackTextField unchanged.
     */
    public FeedbackTextFieldComposable(FeedbackFieldType fieldType, StringDesc label, FeedbackTextFieldUiState uiState, Function1 onValueChange, Modifier modifier, Modifier outerModifier, int minLines, int maxLines, StringDesc supportText, StringDesc placeholder, List autofillTypes, FocusRequester focusRequester, KeyboardOptions keyboardOptions, int changed, int changed1, int defaultMask) {
        this.$fieldType = fieldType;
        this.$label = label;
        this.$uiState = uiState;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$outerModifier = outerModifier;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$supportText = supportText;
        this.$placeholder = placeholder;
        this.$autofillTypes = autofillTypes;
        this.$focusRequester = focusRequester;
        this.$keyboardOptions = keyboardOptions;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The received Object is cast to Composer, so anything else fails with a
        // ClassCastException here.
        FeedbackTextFieldKt.FeedbackTextField(this.$fieldType, this.$label, this.$uiState, this.$onValueChange, this.$modifier, this.$outerModifier, this.$minLines, this.$maxLines, this.$supportText, this.$placeholder, this.$autofillTypes, this.$focusRequester, this.$keyboardOptions, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        // Function2 must return an Object, so Kotlin's Unit singleton is returned.
        return Unit.INSTANCE;
    }
}
