/*
 * Builds an Intent that opens the given item, starting from the supplied context.
 */
package cz.o2.active.activities

import android.content.Context
import android.content.Intent
import cz.o2.active.entities.ItemInterface

/**
 * Intent factory for [ItemInterface].
 */
interface ItemIntentFactory {

    fun createIntent(context: Context, item: ItemInterface): Intent
}
