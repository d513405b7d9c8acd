/*
 * Shows RedeemVoucherDialog, types a code into its R.id.code_input field and confirms. The
 * confirmation adds a RedeemVoucherTaskFragment under the tag "user_waiting_task". The test then
 * reads isSuccess and the server's error code from that fragment, after waiting up to 10 seconds
 * for the answer.
 */
package cz.o2.active.fragments.voucher

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cz.o2.active.TestApp
import cz.o2.domobilu.R
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Redeeming a voucher: the code typed in the dialog goes to the server through the waiting task,
 * which keeps the server's refusal for the screen.
 */
@RunWith(RobolectricTestRunner::class)
class RedeemVoucherDialogTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun anInvalidVoucherIsRefused() {
        val manager = TestApp.signedInScreen().supportFragmentManager

        RedeemVoucherDialog().show(manager, "voucher")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (manager.findFragmentByTag("voucher") as RedeemVoucherDialog).dialog as AlertDialog
        // The dialog's view exists only after the idle above; without it findViewById would return
        // null and the !! would fail.
        dialog.findViewById<EditText>(R.id.code_input)!!.setText("NEPLATNY1")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the commit that adds the task fragment, so it can be found by its tag on the next
        // line.
        shadowOf(Looper.getMainLooper()).idle()

        val task = manager.findFragmentByTag("user_waiting_task") as RedeemVoucherTaskFragment
        // The task is found before it has an answer; errorResult is set once the server refuses
        // the code.
        waitFor("the voucher's answer", seconds = 10) { task.errorResult != null }
        assertFalse(task.isSuccess)
        assertEquals("ERR_VOUCHER_INVALID", task.errorResult!!.code)
    }
}
