/*
 * Resolves the quantity_string plural resource, picking the plural form from quantity.number and
 * formatting with that number followed by any extra arguments.
 */
package com.gardenex.kit.common.presentation.component.resource.string

import android.content.Context
import com.gardenex.kit.common.R

class PluralStringDesc(
    val quantity: Quantity,
    vararg formatArgs: Any,
) : StringDesc(R.plurals.quantity_string, *formatArgs) {

    override fun resolveInContext(context: Context): String {
        // The quantity itself is always passed as the first format argument
        val args = arrayOf<Any>(quantity.number, *formatArgs)
        // Example: Quantity(3) with the argument "seeds" calls getQuantityString(resId, 3, 3,
        // "seeds").
        return if (resId != -1 && args.isNotEmpty()) {
            context.resources.getQuantityString(resId, quantity.number, *args)
        } else {
            context.resources.getQuantityString(resId, quantity.number)
        }
    }
}
