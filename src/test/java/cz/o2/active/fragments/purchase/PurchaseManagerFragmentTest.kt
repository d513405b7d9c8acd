/*
 * Opens the purchase flow with PurchaseManagerFragment.show on a signed-in screen, for a book paid
 * in CZK through CARRIER. The confirmation dialog is found under the tag "purchase". After its
 * positive button is clicked, the test waits for "error_dialog" and then checks that
 * "purchase_manager" is gone.
 */
package cz.o2.active.fragments.purchase

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import cz.o2.active.TestApp
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import cz.o2.active.entities.Book
import cz.o2.active.entities.PurchaseOption
import standin.waitFor
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Buying an e-book by the carrier: the confirmed purchase goes to the server, which leaves it
 * unpaid; the screen shows the error and the purchase process ends.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseManagerFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun aConfirmedPurchaseEndsUnpaid() {
        val manager = TestApp.signedInScreen().supportFragmentManager
        // Only id and title are given; every other Book field stays as Gson leaves it for keys
        // that are absent.
        val book = Gson().fromJson("""{"id":"eb1-1003","title":"Kniha"}""", Book::class.java)

        PurchaseManagerFragment.show(PurchaseOption(book, PurchaseOption.PurchaseType.CZK, UserPaymentMethod.CARRIER, null, null, null), manager, null)
        // show() commits the fragment transactions, and idle() runs them so that the "purchase"
        // dialog exists before it is cast.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = (manager.findFragmentByTag("purchase") as DialogFragment).dialog as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The server answers asynchronously, so the check waits up to 10 seconds for the error
        // dialog before the final asserts.
        waitFor("the error dialog", seconds = 10) { manager.findFragmentByTag("error_dialog") != null }
        assertNotNull(manager.findFragmentByTag("error_dialog"))
        assertNull(manager.findFragmentByTag("purchase_manager"))
    }
}
