package app.autofill

import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import com.gardenex.kit.common.presentation.component.text.input.autofill.AutofillNodeHandler

/**
 * Kind 0 stores the node's bounds from the given layout coordinates; any other kind
 * requests autofill on focus and cancels it when focus is lost.
 */
class AutofillFocusCallback(
    val kind: Int,
    val target: Any)
    : (Any) -> Unit {

    override fun invoke(input: Any) {
        // The kind decides the argument type: 0 expects LayoutCoordinates, any other kind expects
        // FocusState. A mismatched argument throws ClassCastException.
        when (kind) {
            0 -> (target as AutofillNode).boundingBox = (input as LayoutCoordinates).boundsInWindow()
            // While autofill is null, focus changes do nothing.
            else -> (target as AutofillNodeHandler).onFocusChanged((input as FocusState).isFocused)
        }
    }
}
