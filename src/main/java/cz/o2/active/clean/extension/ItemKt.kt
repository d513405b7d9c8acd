/*
 * Turns item data into outside formats: a deep link URL whose last path segment is the receiver
 * string, and an analytics bundle that holds one item priced in CZK.
 */
@file:JvmName("ItemKt")

package cz.o2.active.clean.extension

import android.os.Bundle
import androidx.core.os.bundleOf
import cz.o2.active.entities.ItemInterface

fun String.buildDeepLink(deepLinkGroupId: String): String {
    return "reader-prod://www.reader.example/$deepLinkGroupId/$this"
}

fun ItemInterface.toAnalyticsBundle(): Bundle =
    bundleOf(
        "items" to arrayOf(bundleOf(
        "item_id" to id,
        "item_name" to title,
        "item_category" to type.analyticsCode,
        "price" to priceCzk.toDouble(),
        "currency" to "CZK"
    )))
