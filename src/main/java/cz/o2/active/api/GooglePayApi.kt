package cz.o2.active.api

import android.app.Activity
import com.google.android.gms.wallet.PaymentsClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * Google Pay request building for card payments in the web purchase pages. The card is tokenized
 * for the payment gateway under the page's POS id; the token is handed back to the page.
 */
class GooglePayApi {
    lateinit var activity: Activity
    lateinit var posId: String
    lateinit var paymentsClient: PaymentsClient

    /**
     * Told whether Google Pay can be used on this device.
     */
    fun interface OnReadyListener {
        fun onSuccess(result: Boolean)
    }

    /**
     * Full payment request for the given price in CZK, e.g. "149.00".
     */
    fun getPaymentDataRequest(price: String?): JSONObject {
        val cardPaymentMethod = getAllowedPaymentMethod()
            .put("tokenizationSpecification", JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", JSONObject()
                    .put("gateway", GATEWAY)
                    .put("gatewayMerchantId", posId)))

        return JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
            .put("transactionInfo", JSONObject()
                .put("totalPrice", price)
                .put("totalPriceStatus", "FINAL")
                .put("currencyCode", "CZK")
                .put("countryCode", "CZ"))
    }

    companion object {
        const val GATEWAY = "payment-gateway.example"

        /**
         * Cards this app accepts, without tokenization (enough for the is-ready check).
         */
        @JvmStatic
        fun getAllowedPaymentMethod(): JSONObject = JSONObject()
            .put("type", "CARD")
            .put("parameters", JSONObject()
                .put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", JSONArray().put("MASTERCARD").put("VISA")))
    }
}
