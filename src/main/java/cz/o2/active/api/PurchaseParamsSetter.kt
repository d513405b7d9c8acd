package cz.o2.active.api

import android.net.Uri
import cz.o2.active.entities.ItemInterface

/**
 * Parameters of a purchase event: the bought item, the transaction id and the payment type.
 * The tag picks the variant; 0 is the purchase.
 */
class PurchaseParamsSetter(
    private val adobeApi: AdobeApi,
    private val item: ItemInterface,
    private val transactionId: String,
    private val paymentType: String,
    private val tag: Int
) : (Uri.Builder) -> Unit {

    override fun invoke(builder: Uri.Builder) {
        when (tag) {
            0 -> {
                AdobeApi.appendItemParameters(builder, item)
                builder.appendQueryParameter("purchaseID", transactionId)
                builder.appendQueryParameter("c.o2k.d.payment.type", paymentType)
            }
        }
    }
}
