/*
 * Runs one club activation as a fragment with no screen of its own. onResume shows
 * ActivationDialogFragment once, with this fragment as its target. A confirmation shows a progress
 * dialog and calls userApi.activateClub. The result arrives as a UserApi success or error event,
 * which closes the progress dialog, reports the outcome and removes this fragment. The two saved
 * flags stop the confirmation from showing again and make sure only a request this fragment
 * started is handled, also after the fragment is recreated.
 */
package cz.o2.active.fragments.purchase

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cz.o2.active.R
import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.fragments.club.ActivationDialogFragment
import cz.o2.active.fragments.dialogs.DialogUtils
import cz.o2.active.fragments.dialogs.IndeterminateProgressDialogFragment
import cz.o2.domobilu.api.UserApi
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import timber.log.Timber
import javax.inject.Inject

/**
 * Fragment supervising a club activation: it asks for confirmation, activates the club through
 * UserApi and shows the outcome. It is added without a view and removes itself when done.
 * Arguments: "clubId", "promo" (Variant) and "paymentMethod".
 */
@AndroidEntryPoint
class ActivationManagerDialogFragment : Hilt_ActivationManagerDialogFragment(), ActivationDialogFragment.Callbacks {

    /**
     * Which offer is being activated; the order is the order of the confirmation texts.
     */
    enum class Variant {
        NORMAL,
        /**
         * Only PROMO sends true to activateClub and to tracking; PROMO_NOT_ELIGIBLE is handled
         * like NORMAL there.
         */
        PROMO,
        PROMO_NOT_ELIGIBLE
    }

    companion object {
        /**
         * Both tags live in parentFragmentManager, so the result handlers can find the progress
         * dialog by DIALOG_WAIT even after recreation.
         */
        private const val DIALOG_CONFIRM = "activation_confirm"
        private const val DIALOG_WAIT = "activation_wait"
    }

    @Inject lateinit var adobeApi: AdobeApi
    @Inject lateinit var exponeaApi: ExponeaApi
    @Inject lateinit var userApi: UserApi
    @Inject lateinit var userManager: UserManager
    @Inject lateinit var userRepository: UserRepository

    /**
     * Read in onCreate; the !! throws when the "clubId" argument is missing.
     */
    lateinit var clubId: String
    var variant: Variant = Variant.NORMAL

    // Whether the confirmation dialog was already shown
    var shownConfirmation = false

    // Whether the activation request is running
    var activating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().run {
            clubId = getString("clubId")!!
            // A missing "promo" argument falls back to NORMAL.
            variant = getSerializable("promo") as Variant? ?: Variant.NORMAL
        }

        // Restored flags keep a recreated fragment from asking again and let it accept the result
        // of a request that was already running.
        if (savedInstanceState != null) {
            shownConfirmation = savedInstanceState.getBoolean("shownConfirmation")
            activating = savedInstanceState.getBoolean("activating")
        }

        // Registered from onCreate to onDestroy, so results are delivered while the fragment is
        // stopped too; removeSelf ends the registration through onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("shownConfirmation", shownConfirmation)
        outState.putBoolean("activating", activating)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        if (!shownConfirmation) {
            // Set before showing, so later resumes skip the dialog.
            shownConfirmation = true
            ActivationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("clubId", this@ActivationManagerDialogFragment.clubId)
                    putSerializable("variant", this@ActivationManagerDialogFragment.variant)
                }
                setTargetFragment(this@ActivationManagerDialogFragment, 0)
                show(this@ActivationManagerDialogFragment.parentFragmentManager, DIALOG_CONFIRM)
            }
        }
    }

    override fun onActivationConfirmed(clubId: String, variant: Variant) {
        // A detached fragment has no context or parent manager to show the progress dialog with.
        if (context == null || !isAdded) return

        // Set before the request, so the handlers accept only results that come after a
        // confirmation.
        activating = true
        IndeterminateProgressDialogFragment.newInstance(requireContext().getString(R.string.dialog_activation_wait))
            .show(parentFragmentManager, DIALOG_WAIT)

        userApi.activateClub(clubId, variant == Variant.PROMO)
    }

    override fun onActivationCancelled() {
        removeSelf()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserApi.ActivationSuccessEvent) {
        // Ignores results of requests this fragment did not start, or results that arrive after it
        // was removed.
        if (!activating || !isAdded) return
        activating = false

        (parentFragmentManager.findFragmentByTag(DIALOG_WAIT) as DialogFragment?)?.dismissAllowingStateLoss()

        // Tracking is sent only with consent; a JSON error is logged and the rest of the flow goes
        // on.
        if (exponeaApi.consentManager.isTrackingConsented()) {
            try {
                val eventObject = exponeaApi.createEvent("club_activation")
                eventObject.getJSONObject("properties")
                    .put("club_id", clubId)
                    .put("promo", variant == Variant.PROMO)
                    .put("order_id", event.orderId)
                exponeaApi.sendEvent(eventObject)
            } catch (e: JSONException) {
                Timber.e(e)
            }
        }

        // Falls back to the title: a title "Done" with no message shows "Done" as both title and
        // text, and no dialog appears when both are null.
        val message = event.message ?: event.title
        if (message != null) {
            DialogUtils.showDialog(requireContext(), parentFragmentManager, event.title, message, "message_dialog")
        }

        // Only the success path updates the user; the error path skips it.
        userApi.updateUser(false)
        removeSelf()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserApi.ActivationErrorEvent) {
        if (!activating || !isAdded) return
        activating = false

        (parentFragmentManager.findFragmentByTag(DIALOG_WAIT) as DialogFragment?)?.dismissAllowingStateLoss()

        DialogUtils.showErrorDialog(this, event.errorResult)

        removeSelf()
    }

    /**
     * Remove self from the activity once the process ends.
     */
    fun removeSelf() {
        try {
            // Allows state loss because results and cancellation can arrive after the state was
            // saved.
            parentFragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        } catch (exception: Exception) { }
    }
}
