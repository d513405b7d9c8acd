/*
 * Shared singleton semantics block that sets no properties on its receiver.
 */
package cz.o2.active.clean.presentation.help.compose.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
