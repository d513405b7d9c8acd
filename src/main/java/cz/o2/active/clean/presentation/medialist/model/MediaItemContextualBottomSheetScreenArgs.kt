/*
 * Declares a stateless singleton for the contextual bottom sheet screen's arguments, with no
 * fields.
 */
package cz.o2.active.clean.presentation.medialist.model

object MediaItemContextualBottomSheetScreenArgs
