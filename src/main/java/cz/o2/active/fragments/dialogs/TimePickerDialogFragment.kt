package cz.o2.active.fragments.dialogs

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.gardenex.kit.common.extension.isApi33OrNewer
import java.util.Calendar

/**
 * Dialog fragment which shows time picker and returns result in a fragment result (request key
 * `timeRequest`).
 */
class TimePickerDialogFragment : AppCompatDialogFragment(), TimePickerDialog.OnTimeSetListener {

    /**
     * Object holding default time.
     */
    private lateinit var defaultTime: Calendar

    /**
     * Saved [android.app.Dialog] state.
     */
    var savedState: Bundle? = null

    /**
     * @see [AppCompatDialogFragment.onCreate]
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dialog state comes from savedInstanceState, falling back to the
        // "timePickerSavedState" argument.
        savedState = savedInstanceState ?: arguments?.getBundle("timePickerSavedState")

        val defaultDate = arguments?.let {
            // The key is the property name, the same value as DEFAULT_TIME, so renaming
            // defaultTime changes the key callers must use.
            if (isApi33OrNewer) it.getSerializable(::defaultTime.name, Calendar::class.java)
            else it.getSerializable(::defaultTime.name) as? Calendar
        }
        defaultTime = defaultDate ?: Calendar.getInstance()
    }

    /**
     * @see [AppCompatDialogFragment.onCreateDialog]
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val hourOfDay = defaultTime.get(Calendar.HOUR_OF_DAY)
        val minute = defaultTime.get(Calendar.MINUTE)

        // true selects the 24-hour view, so hourOfDay runs from 0 to 23 and is returned that way.
        val dialog = TimePickerDialog(activity, this, hourOfDay, minute, true)
        savedState?.let { dialog.onRestoreInstanceState(it) }
        return dialog
    }

    /**
     * @see [AppCompatDialogFragment.onSaveInstanceState]
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // With a dialog only its state is written and super is skipped; super runs only when no
        // dialog exists.
        dialog?.let { outState.putAll(it.onSaveInstanceState()) } ?: super.onSaveInstanceState(outState)
    }

    /**
     * `OnTimeSetListener` listener callback.
     *
     * @see [TimePickerDialog.OnTimeSetListener.onTimeSet]
     */
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        setFragmentResult(
            "timeRequest",
            bundleOf(
                "hour" to hourOfDay,
                "minute" to minute
            )
        )
    }

    /**
     * DEFAULT_TIME evaluates to "defaultTime" and must stay equal to the key read in onCreate.
     */
    companion object {

        /**
         * Argument to specify default time.
         */
        var DEFAULT_TIME = TimePickerDialogFragment::defaultTime.name
    }
}
