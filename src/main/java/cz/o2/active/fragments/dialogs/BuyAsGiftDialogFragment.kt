/*
 * Collects a phone number, optional name, message and activation moment for giving an item to
 * someone else, validates them and starts the purchase. The item and campaign id travel in the
 * fragment arguments and are read back in onCreate, before onCreateDialog builds the view binding
 * that the other methods use. Picker results arrive through child fragment result listeners and
 * land in selectedDate, which the labels and the submit check both read. validateAndSubmit only
 * checks the fields and, once all pass, hands a GiftRecipient to PurchaseManagerFragment.
 */
package cz.o2.active.fragments.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint

import com.gardenex.kit.common.ContextUtils
import com.gardenex.kit.common.extension.hideKeyboard
import com.gardenex.kit.common.extension.isApi33OrNewer

import cz.o2.active.clean.shared.data.createPurchaseOption
import cz.o2.active.entities.GiftRecipient
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Magazine
import cz.o2.active.fragments.purchase.PurchaseManagerFragment
import cz.o2.active.tools.PurchaseHeaderPart
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.DialogBuyAsGiftBinding
import cz.o2.domobilu.tools.ImageLoader
import cz.o2.domobilu.tools.Tools

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class BuyAsGiftDialogFragment : Hilt_BuyAsGiftDialogFragment() {
    /**
     * Assigned in onCreate from the "item" argument and read by onCreateDialog and
     * validateAndSubmit.
     */
    lateinit var item: Item
    var campaignId: String? = null
    /**
     * Stays null until a date is picked; null means the purchase is sent with no activation
     * moment.
     */
    var selectedDate: Calendar? = null
    /**
     * Bound in onCreateDialog, so methods that touch views must run after the dialog is created.
     */
    lateinit var binding: DialogBuyAsGiftBinding

    companion object {
        @JvmStatic
        fun newInstance(item: Item, campaignId: String?): BuyAsGiftDialogFragment {
            return BuyAsGiftDialogFragment().apply {
                // These keys must match the ones onCreate reads back.
                arguments = bundleOf(
                    "item" to item,
                    "campaign_id" to campaignId
                )
            }
        }

        /**
         * Returns false for text that contains "://" or any UTF-16 unit from 0x0700 up. Emoji fail
         * too, since their surrogate units lie in that range. An empty string passes, so the name
         * and message may be left blank.
         */
        private fun isPlainText(str: String): Boolean {
            if (str.contains("://")) return false
            return str.none { it.code in 0x0700..0x10FFFF }
        }

        /**
         * Runs the checks in a fixed order and shows a message dialog for the first one that
         * fails. The dialog stays open, so the user can correct the field.
         */
        fun validateAndSubmit(fragment: BuyAsGiftDialogFragment, dialog: AlertDialog) {
            val recipientNumber = fragment.binding.phoneNumber.text.toString().trim()
            // Accepts an optional "00" or "+" before 420, then optional spaces or hyphens, a
            // listed three-digit prefix and six more digits. For example, "+420 601 123 456"
            // matches: 601 fits 60[1-8], and each following digit may be preceded by a space.
            // validatePhone holds a copy of this pattern, and the two must stay identical or the
            // inline and submit results will disagree.
            val validPhoneRegex = Regex("^((00|[+])?420)?[\\s-]*(60[1-8]|70[2-5]|7[237][0-9]|79[012379])([\\s-]*[0-9]){6}$")

            if (recipientNumber.isEmpty()) {
                DialogUtils.showMessageResDialog(fragment, R.string.validation_phone_required)
            } else if (!validPhoneRegex.matches(recipientNumber)) {
                DialogUtils.showMessageResDialog(fragment, R.string.validation_phone_invalid)
            } else if (Tools.normalizePhoneNumber(recipientNumber) == fragment.userManager.userMsisdn) {
                DialogUtils.showMessageResDialog(fragment, R.string.validation_phone_own)
            } else {
                // Runs of whitespace collapse to one space before the check, so "  a \n b "
                // becomes "a b".
                val recipientName = fragment.binding.nameInput.text.toString().replace(Regex("\\s+"), " ").trim()
                if (!isPlainText(recipientName)) {
                    DialogUtils.showMessageResDialog(fragment, R.string.validation_name_invalid)
                } else {
                    val giftMessage = fragment.binding.giftMessageInput.text.toString().replace(Regex("\\s+"), " ").trim()
                    if (!isPlainText(giftMessage)) {
                        DialogUtils.showMessageResDialog(fragment, R.string.validation_message_invalid)
                    } else {
                        if (fragment.selectedDate != null) {
                            val now = Calendar.getInstance()
                            // Calendar comparison, so a moment equal to now also counts as
                            // expired.
                            if (fragment.selectedDate!! <= now) {
                                DialogUtils.showMessageResDialog(fragment, R.string.validation_expired)
                                return
                            }
                        }

                        fragment.binding.phoneNumber.hideKeyboard()
                        // Dismissed explicitly because setupButtons replaces the positive button's
                        // own click handling, which otherwise closes the dialog.
                        dialog.dismiss()

                        // The Z pattern writes a numeric offset such as +0100. Locale.US keeps the
                        // digits ASCII whatever the device locale.
                        val activeFromParam = fragment.selectedDate?.let { date ->
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date.time)
                        }

                        val recipient = GiftRecipient(recipientNumber, recipientName, giftMessage, activeFromParam)
                        val purchaseOption = fragment.item.createPurchaseOption(fragment.userManager, fragment.userRepository, fragment.campaignId, null, recipient)
                        PurchaseManagerFragment.show(purchaseOption, fragment.requireFragmentManager(), fragment)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no item, this returns before campaignId is read or the result
        // listeners are registered.
        val args = arguments ?: return

        // API 33 added the typed getParcelable, and older releases only have the deprecated form.
        val parsedItem = if (isApi33OrNewer) {
            args.getParcelable("item", Item::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Item>("item")
        }

        item = parsedItem ?: return
        campaignId = args.getString("campaign_id")

        // Results posted under "dateRequest" and "timeRequest" by child pickers reach these
        // listeners while this fragment is at least started.
        childFragmentManager.setFragmentResultListener("dateRequest", this, BuyAsGiftResultListener(this, 0))
        childFragmentManager.setFragmentResultListener("timeRequest", this, BuyAsGiftResultListener(this, 1))
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_buy_as_gift, null)
        binding = DialogBuyAsGiftBinding.bind(rootView)

        val activity = requireActivity()
        val alertDialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setNegativeButton(R.string.close, DialogButtonListener(0))
            .setPositiveButton(R.string.purchase_accept, DialogButtonListener(1))
            .create()

        binding.root.setClipToOutline(true)

        ImageLoader.loadCover(requireContext(), item, binding.headerBinding.coverImage, false, true)
        ImageLoader.loadBlurredBackground(binding.headerBinding.imageLayout, item.coverUrl, null, false)

        // Magazines show their title without the release number and the number as a separate part.
        // Other items use title and subtitle.
        val partData: PurchaseHeaderPart = if (item.type == ItemType.MAGAZINE) {
            val publicationWithoutReleaseId = (item as Magazine).titleWithoutReleaseNumber
            PurchaseHeaderPart(publicationWithoutReleaseId, (item as Magazine).releaseNumber)
        } else {
            PurchaseHeaderPart(item.title, item.subtitle)
        }

        binding.headerBinding.purchaseHeader = partData
        // With a positive club credit balance, the plural resource uses priceCzk as both quantity
        // and format argument.
        binding.headerBinding.titleText.text = if (userManager.clubsInfo.credits > 0) {
            resources.getQuantityString(R.plurals.purchase_price_clubs, item.priceCzk, item.priceCzk)
        } else {
            getString(R.string.purchase_price, item.priceCzk)
        }

        binding.phoneNumber.setOnFocusChangeListener(PhoneFocusListener(this))
        binding.submitButton.setOnClickListener(BuyAsGiftPickerClickListener(this, 0))

        // Initialize character counter
        updateCharCounter()
        binding.nameInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateCharCounter()
                // Sets only an inline error while typing. Submission is still blocked by
                // validateAndSubmit.
                if (!isPlainText(binding.nameInput.text.toString())) {
                    binding.nameInput.error = getString(R.string.validation_name_plain_text)
                } else {
                    binding.nameInput.error = null
                }
            }
        })

        binding.giftMessageInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                if (!isPlainText(binding.giftMessageInput.text.toString())) {
                    binding.giftMessageInput.error = getString(R.string.validation_message_plain_text)
                } else {
                    binding.giftMessageInput.error = null
                }
            }
        })

        binding.closeButton.setOnClickListener(BuyAsGiftDialogClickListener(this, alertDialog, 1))

        binding.titleText.setOnClickListener(BuyAsGiftPickerClickListener(this, 1))
        binding.messageText.setOnClickListener(BuyAsGiftPickerClickListener(this, 2))

        return alertDialog
    }

    /**
     * Buttons exist only once the dialog is shown, which super.onStart does, so they are set up
     * here and not in onCreateDialog.
     */
    override fun onStart() {
        super.onStart()
        if (dialog is AlertDialog) {
            setupButtons(dialog as AlertDialog)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resizes the window when the keyboard opens, so the inputs stay reachable.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    fun setupButtons(dialog: AlertDialog) {
        // Setting the listener on the Button itself overrides AlertDialog's default click
        // handling, which dismisses the dialog.
        val positiveButton: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!
        positiveButton.apply {
            visibility = View.VISIBLE
            setOnClickListener(BuyAsGiftDialogClickListener(this@BuyAsGiftDialogFragment, dialog, 0))
            setText(R.string.purchase_accept)
        }

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.VISIBLE

        binding.closeButton.visibility = View.VISIBLE
        // Hides the content section and shows the button row on every start.
        binding.contentLayout.visibility = View.GONE
        binding.buttonsLayout.visibility = View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 10 with a successful result and an Intent.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            val contactUri: Uri? = data.data
            if (contactUri != null) {
                val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
                // Queries the returned URI for its phone number column. The use block closes the
                // cursor.
                requireContext().contentResolver.query(contactUri, projection, null, null, null)?.use { cursor ->
                    val columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    // getColumnIndex gives -1 for a missing column, so the number is read only
                    // when the column exists and a row is present.
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        binding.phoneNumber.setText(cursor.getString(columnIndex))
                        // Runs the inline check at once, since setting text programmatically gives
                        // no focus change.
                        validatePhone(binding.phoneNumber)
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A picker found under its tag has its state saved and is dismissed, then a fresh picker
        // is shown under the same tag with that state as an argument. Dismissing first avoids two
        // pickers sharing the tag.
        val currentDateDialog = childFragmentManager.findFragmentByTag("date_picker_dialog_fragment") as? DatePickerDialogFragment
        currentDateDialog?.let {
            val savedState = Bundle()
            it.onSaveInstanceState(savedState)
            it.dismissAllowingStateLoss()
            DatePickerDialogFragment().apply {
                arguments = bundleOf("datePickerSavedState" to savedState)
            }.show(childFragmentManager, "date_picker_dialog_fragment")
        }

        val currentTimeDialog = childFragmentManager.findFragmentByTag("time_picker_dialog_fragment") as? TimePickerDialogFragment
        currentTimeDialog?.let {
            val savedState = Bundle()
            it.onSaveInstanceState(savedState)
            it.dismissAllowingStateLoss()
            TimePickerDialogFragment().apply {
                arguments = bundleOf("timePickerSavedState" to savedState)
            }.show(childFragmentManager, "time_picker_dialog_fragment")
        }
    }

    fun updateDateTimeLabels() {
        // Labels are empty when no moment is chosen. The date uses the default style and the time
        // the short style, both in the default locale.
        binding.titleText.text = selectedDate?.let { DateFormat.getDateInstance().format(it.time) } ?: ""
        binding.messageText.text = selectedDate?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it.time) } ?: ""

        // Warn when the selected moment is already in the past.
        selectedDate?.let {
            // Only a toast is shown here. validateAndSubmit blocks a past moment at submit time.
            if (it <= Calendar.getInstance()) {
                ContextUtils.getInstance(requireContext()).showToast(R.string.validation_expired)
            }
        }
    }

    fun updateCharCounter() {
        val length = binding.nameInput.text.length
        binding.hintText.text = getString(R.string.purchase_recipient_name_counter, length)
    }

    /**
     * Applies the same first three checks as validateAndSubmit but shows the result as an inline
     * field error.
     */
    fun validatePhone(phoneInput: EditText) {
        val recipientNumber = phoneInput.text.toString().trim()
        val validPhoneRegex = Regex("^((00|[+])?420)?[\\s-]*(60[1-8]|70[2-5]|7[237][0-9]|79[012379])([\\s-]*[0-9]){6}$")

        if (recipientNumber.isEmpty()) {
            phoneInput.error = getString(R.string.validation_phone_required)
        } else if (!validPhoneRegex.matches(recipientNumber)) {
            phoneInput.error = getString(R.string.validation_phone_invalid)
        } else if (Tools.normalizePhoneNumber(recipientNumber) == userManager.userMsisdn) {
            phoneInput.error = getString(R.string.validation_phone_own)
        } else {
            phoneInput.error = null
        }
    }
}
