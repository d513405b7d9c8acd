package cz.o2.active.fragments.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import java.util.Calendar

/**
 * Mode 0 handles a date result and any other mode a time result. Both write into
 * fragment.selectedDate.
 */
class BuyAsGiftResultListener(
    private val fragment: BuyAsGiftDialogFragment,
    private val mode: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            // Date picked
            0 -> {
                val day = result.getInt("day")
                val month = result.getInt("month")
                val year = result.getInt("year")
                var selectedTime = fragment.selectedDate
                val wasUnset = selectedTime == null

                // Nothing selected yet - start from now with seconds cleared
                if (selectedTime == null) {
                    selectedTime = Calendar.getInstance()
                    selectedTime.set(Calendar.SECOND, 0)
                }

                // Calendar months are 0-based, so "month" must already be 0-based. The existing
                // hour and minute are kept.
                selectedTime.set(year, month, day)
                fragment.selectedDate = selectedTime

                // A first selection that is not in the future is moved an hour ahead
                if (wasUnset && selectedTime.compareTo(Calendar.getInstance()) <= 0) {
                    selectedTime.add(Calendar.HOUR_OF_DAY, 1)
                }

                fragment.updateDateTimeLabels()
            }
            // Time picked
            else -> {
                val hour = result.getInt("hour")
                val minute = result.getInt("minute")
                var selectedTime = fragment.selectedDate
                val wasUnset = selectedTime == null

                // Nothing selected yet - start from now with seconds cleared
                if (selectedTime == null) {
                    selectedTime = Calendar.getInstance()
                    selectedTime.set(Calendar.SECOND, 0)
                }

                // The existing date is kept and only the hour and minute change.
                selectedTime.set(Calendar.HOUR_OF_DAY, hour)
                selectedTime.set(Calendar.MINUTE, minute)
                fragment.selectedDate = selectedTime

                // A first selection that is not in the future is moved a day ahead
                if (wasUnset && selectedTime.compareTo(Calendar.getInstance()) <= 0) {
                    selectedTime.add(Calendar.DATE, 1)
                }

                fragment.updateDateTimeLabels()
            }
        }
    }

}
