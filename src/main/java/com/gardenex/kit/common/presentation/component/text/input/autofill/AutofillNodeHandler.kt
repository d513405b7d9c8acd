/*
 * Registers one autofill node per text field in the composition's autofill tree and pairs it with
 * the platform Autofill, so the field can request or cancel suggestions.
 * rememberAutofillNodeHandler builds the node and keeps it registered while it stays in
 * composition. It returns a handler whose onFocusChanged and onValueChanged the field calls, and a
 * filled value comes back through onFill.
 */
package com.gardenex.kit.common.presentation.component.text.input.autofill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Connects one text field to the platform autofill: the field's [autofillNode] is registered in the
 * autofill tree, and autofill is requested while the field has focus.
 */
class AutofillNodeHandler(
    val autofillNode: AutofillNode,
    private val autofill: Autofill?,
) {

    fun onFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            // When the composition provides no Autofill, autofill is null and focus changes do
            // nothing.
            autofill?.requestAutofillForNode(autofillNode)
        } else {
            autofill?.cancelAutofillForNode(autofillNode)
        }
    }

    /**
     * Typing by the user closes a pending autofill suggestion.
     */
    fun onValueChanged(value: TextFieldValue) {
        autofill?.cancelAutofillForNode(autofillNode)
    }
}

@Suppress("DEPRECATION")
@Composable
fun rememberAutofillNodeHandler(
    autofillTypes: List<AutofillType>,
    onFill: (TextFieldValue) -> Unit,
): AutofillNodeHandler {
    // The node's callback reads the latest onFill, so a new lambda passed on recomposition is used
    // without rebuilding the node.
    val currentOnFill by rememberUpdatedState(onFill)
    val autofill = LocalAutofill.current
    val autofillTree = LocalAutofillTree.current
    val node = remember(autofillTypes) {
        // A filled text becomes a value with the cursor after its last character; for example,
        // "abc" gets TextRange(3).
        AutofillNode(autofillTypes = autofillTypes) { text ->
            currentOnFill(TextFieldValue(text, TextRange(text.length)))
        }
    }
    DisposableEffect(node) {
        autofillTree += node
        // Removing the node by id, on dispose or when new autofillTypes replace the node, keeps
        // old nodes out of the tree.
        onDispose { autofillTree.children.remove(node.id) }
    }
    return remember(node, autofill) { AutofillNodeHandler(node, autofill) }
}
