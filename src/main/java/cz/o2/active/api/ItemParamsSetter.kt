package cz.o2.active.api

import android.net.Uri
import cz.o2.active.entities.ItemInterface

/**
 * Adds the product parameter of one item to an event. The tag picks the variant; 1 is add to
 * wishlist.
 */
class ItemParamsSetter(
    private val adobeApi: AdobeApi,
    private val item: ItemInterface,
    private val tag: Int
) : (Uri.Builder) -> Unit {

    override fun invoke(builder: Uri.Builder) {
        when (tag) {
            1 -> AdobeApi.appendItemParameters(builder, item)
        }
    }
}
