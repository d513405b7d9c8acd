/*
 * Opens the pickers behind the gift dialog's fields, chosen by mode: 0 starts the contacts phone
 * picker, 1 shows a date picker and any other value shows a time picker. Both pickers are shown in
 * the fragment's child fragment manager and get as their default the fragment's selectedDate, or a
 * fallback when none is set.
 */
package cz.o2.active.fragments.dialogs

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import androidx.core.os.bundleOf
import com.gardenex.kit.common.extension.hideKeyboard
import java.util.Calendar

class BuyAsGiftPickerClickListener(
    private val fragment: BuyAsGiftDialogFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            // Pick a phone number from the contacts
            0 -> {
                val intent = Intent("android.intent.action.PICK")
                intent.setDataAndType(ContactsContract.Contacts.CONTENT_URI, "vnd.android.cursor.dir/phone_v2")
                // Started through the fragment, so the picked contact comes back to that fragment
                // with request code 10.
                fragment.startActivityForResult(intent, 10)
            }
            1 -> {
                fragment.binding.titleText.hideKeyboard()

                var calendar = fragment.selectedDate
                // With no date chosen yet, the default is now with seconds zeroed; the fallback
                // stays local and selectedDate is not changed.
                if (calendar == null) {
                    calendar = Calendar.getInstance()
                    calendar.set(Calendar.SECOND, 0)
                }

                val dialogFragment = DatePickerDialogFragment()
                dialogFragment.arguments =
                    (bundleOf("defaultDate" to calendar))

                dialogFragment.show(fragment.childFragmentManager, "date_picker_dialog_fragment")
            }
            else -> {
                fragment.binding.timeText.hideKeyboard()

                var calendar = fragment.selectedDate
                if (calendar == null) {
                    // The time fallback is an hour ahead, e.g. 14:20:37 becomes 15:20:00, so the
                    // preset time lies in the future.
                    calendar = Calendar.getInstance()
                    calendar.add(Calendar.HOUR_OF_DAY, 1)
                    calendar.set(Calendar.SECOND, 0)
                }

                val dialogFragment = TimePickerDialogFragment()
                dialogFragment.arguments =
                    (bundleOf("defaultTime" to calendar))

                dialogFragment.show(fragment.childFragmentManager, "time_picker_dialog_fragment")
            }
        }
    }

}
