/*
 * Robolectric tests of the gift-purchase dialog for an e-book, run on TestApp's signed-in screen.
 * giftTo sets the carrier payment method, shows BuyAsGiftDialogFragment for a book parsed from
 * JSON, fills in number, name and message, presses the positive button and drains the main looper.
 * The tests then look up fragments by tag in the same FragmentManager: for another number the flow
 * reaches the "purchase_manager" fragment and, after the purchase dialog's confirm, an
 * "error_dialog"; for the user's own number the flow shows a "message_dialog" and starts no
 * purchase. The ScreensClosed rule wraps every test.
 */
package cz.o2.active.fragments.dialogs

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import cz.o2.active.TestApp
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import cz.o2.active.entities.Book
import cz.o2.active.fragments.purchase.PurchaseManagerFragment
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking

/**
 * Buying an e-book as a gift: the recipient's number is checked, then the gift goes through the
 * purchase process with its recipient, which the server leaves unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class BuyAsGiftDialogFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * Returns the signed-in screen's FragmentManager, where every dialog of the flow is added.
     */
    private fun giftTo(number: String): FragmentManager {
        val manager = TestApp.signedInScreen().supportFragmentManager
        // the user pays by the carrier, which the in-app purchase dialog handles
        runBlocking { TestApp.app().userRepository.savePaymentMethod(UserPaymentMethod.CARRIER, null) }
        // A minimal Book with id, title and CZK price is enough for the dialog.
        val book = Gson().fromJson("""{"id":"eb1-1003","title":"Kniha","price":{"czk":99}}""", Book::class.java)
        val gift = BuyAsGiftDialogFragment.newInstance(book, null)
        gift.show(manager, "gift")
        // Idling the main looper lets the dialog show, so its binding exists before the fields are
        // filled in.
        shadowOf(Looper.getMainLooper()).idle()

        gift.binding.phoneNumber.setText(number)
        gift.binding.nameInput.setText("Jan")
        gift.binding.giftMessageInput.setText("Vše nejlepší")
        (gift.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return manager
    }

    @Test
    fun aGiftPurchaseCarriesItsRecipientAndEndsUnpaid() {
        val manager = giftTo("601 123 456")
        val purchase = manager.findFragmentByTag("purchase_manager") as PurchaseManagerFragment
        // The recipient's number reaches the purchase option exactly as typed, spaces included.
        assertEquals("601 123 456", purchase.purchaseOption.giftRecipient!!.phoneNumber)

        ((manager.findFragmentByTag("purchase") as DialogFragment).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Allows up to 10 seconds, since the failure arrives only after the purchase call to the
        // server returns.
        waitFor("the error dialog", seconds = 10) { manager.findFragmentByTag("error_dialog") != null }
        assertNotNull(manager.findFragmentByTag("error_dialog"))
        // The purchase manager is removed once the purchase ends in error.
        assertNull(manager.findFragmentByTag("purchase_manager"))
    }

    @Test
    fun aGiftToOnesOwnNumberIsRefused() {
        // TestApp.MSISDN is the signed-in user's own number, so the check must reject it.
        val manager = giftTo(TestApp.MSISDN)

        assertNotNull(manager.findFragmentByTag("message_dialog"))
        // No purchase manager means the refusal happened before the purchase process began.
        assertNull(manager.findFragmentByTag("purchase_manager"))
    }
}
