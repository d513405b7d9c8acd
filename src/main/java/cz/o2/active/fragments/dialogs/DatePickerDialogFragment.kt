/*
 * Shows a date picker limited to the span from now to three months ahead and reports the chosen
 * date as a fragment result under `dateRequest`, with `year`, `month` and `day` entries. onCreate
 * resolves the starting date and any saved dialog state into fields. onCreateDialog then builds
 * the dialog from those fields. onSaveInstanceState writes the dialog's own state so that the next
 * onCreate can restore it.
 */
package cz.o2.active.fragments.dialogs

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.gardenex.kit.common.extension.isApi33OrNewer
import java.util.Calendar

/**
 * Dialog fragment which shows date picker and returns result in a fragment result (request key
 * `dateRequest`).
 */
class DatePickerDialogFragment : AppCompatDialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Object holding default date.
     */
    private lateinit var defaultDate: Calendar

    /**
     * Saved [android.app.Dialog] state.
     */
    private var savedState: Bundle? = null

    /**
     * @see [AppCompatDialogFragment.onCreate]
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // State saved on recreation wins over the `datePickerSavedState` argument; onCreate runs
        // before onCreateDialog, so the field is ready when the dialog restores from it.
        savedState = savedInstanceState ?: arguments?.getBundle("datePickerSavedState")

        // API 33 adds the type-checked getSerializable overload, while older versions use the
        // untyped call with a safe cast, so an entry of another type yields null.
        val defaultDate = arguments?.let {
            if (isApi33OrNewer) it.getSerializable(DEFAULT_DATE, Calendar::class.java)
            else it.getSerializable(DEFAULT_DATE) as? Calendar
        }
        // Missing arguments or a missing or mistyped entry fall back to the current moment.
        this.defaultDate = defaultDate ?: Calendar.getInstance()
    }

    /**
     * @see [AppCompatDialogFragment.onCreateDialog]
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val year = defaultDate.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based (January is 0), the same convention DatePickerDialog takes
        // and onDateSet reports, so no offset is applied anywhere.
        val month = defaultDate.get(Calendar.MONTH)
        val day = defaultDate.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(requireContext(), this, year, month, day)
        val currentDate = Calendar.getInstance()
        // minDate is the current instant, so days before today cannot be picked.
        dialog.datePicker.minDate = currentDate.timeInMillis

        // The same Calendar is moved on after minDate was read, so 15 March gives a maxDate of 15
        // June.
        currentDate.add(Calendar.MONTH, 3)
        dialog.datePicker.maxDate = currentDate.timeInMillis

        savedState?.let { dialog.onRestoreInstanceState(it) }
        return dialog
    }

    /**
     * `OnDateSetListener` listener callback.
     *
     * @see [DatePickerDialog.OnDateSetListener.onDateSet]
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // The month keeps its zero-based value in the result bundle.
        setFragmentResult(
            "dateRequest",
            bundleOf(
                "year" to year,
                "month" to month,
                "day" to day
            )
        )
    }

    /**
     * @see [AppCompatDialogFragment.onSaveInstanceState]
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // When a dialog exists, its state bundle is written instead of the fragment's default
        // state and comes back as savedInstanceState in onCreate.
        dialog?.let { outState.putAll(it.onSaveInstanceState()) }
            ?: super.onSaveInstanceState(outState)
    }

    /**
     * DEFAULT_DATE resolves to the property name `defaultDate`, the key under which callers put
     * the Calendar argument.
     */
    companion object {

        /**
         * Argument to specify default date.
         */
        var DEFAULT_DATE = DatePickerDialogFragment::defaultDate.name
    }
}
