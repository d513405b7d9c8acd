/*
 * Runs one of several actions on an audiobook detail container fragment: showing purchase, gift,
 * login, wrong-user and blocking dialogs, binding an audiobook, opening collection screens for an
 * author or publisher, toggling the error view or the toolbar scrim. The case index is fixed when
 * the object is built, so each instance stands for exactly one action and is called with the value
 * that action expects. All cases reach into the fragment's parent fragment manager, context,
 * binding, login fragment or toolbar animator. The fragment therefore has to be attached, and its
 * view binding created, before any call.
 */
package cz.o2.active.clean.audiobook.presentation.detail

import android.content.Intent
import android.view.View
import cz.o2.active.activities.listing.AbstractCollectionActivity
import cz.o2.active.activities.listing.AudiobookCollectionActivity
import cz.o2.active.clean.audiobook.presentation.ErrorStateData
import cz.o2.active.clean.audiobook.presentation.LoginParams
import cz.o2.active.clean.audiobook.presentation.PurchaseAsGiftParams
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Author
import cz.o2.active.entities.Publisher
import cz.o2.active.entities.PurchaseOption
import cz.o2.active.fragments.dialogs.BuyAsGiftDialogFragment
import cz.o2.active.fragments.dialogs.DialogUtils
import cz.o2.active.fragments.purchase.PurchaseManagerFragment
import cz.o2.domobilu.R

/**
 * Handles the detail container fragment's callbacks, selected by [caseIndex].
 */
class AudiobookDetailContainerCallback(val fragment: AudiobookDetailContainerFragment,
                                       val caseIndex: Int) : (Any?) -> (Any?) {
    /**
     * Each case casts value to its own type, so a value of another type throws ClassCastException.
     * Every case returns Unit except 4, which returns what bindAudiobook returns.
     */
    override operator fun invoke(value: Any?): Any? {
        // Cases 0 to 9 each have their own branch, and any other index, negative or above 9, falls
        // to the search-mode branch.
        when (caseIndex) {
            0 -> {
                val item = value as PurchaseOption
                PurchaseManagerFragment.show(item,
                    fragment.parentFragmentManager, fragment)
                return Unit
            }
            1 -> {
                val data = value as PurchaseAsGiftParams
                val buyAsGiftDialogFragment = BuyAsGiftDialogFragment.newInstance(data.item, data.campaignId)
                // The container becomes the dialog's target fragment, with request code 0, so the
                // dialog can send its result back to it.
                buyAsGiftDialogFragment.setTargetFragment(fragment, 0)
                val transaction = fragment.parentFragmentManager.beginTransaction()
                // The dialog is added with no container view and only a tag, and commit()
                // schedules the transaction rather than running it at once.
                transaction.add(buyAsGiftDialogFragment, "buy_as_gift")
                transaction.commit()
                return Unit
            }
            2 -> {
                val loginParams = value as LoginParams
                val textResId = loginParams.textResId
                // With a null resource id the login dialog keeps whatever message it already held.
                if (textResId != null) {
                    fragment.loginFragment.setMessage(fragment.getText(textResId))
                }
                fragment.loginFragment.show(fragment.parentFragmentManager,
                    "LoginTaskFragment")
                return Unit
            }
            3 -> {
                val unit = value as Unit
                // A detached fragment has a null context here, so this throws
                // NullPointerException.
                val context = fragment.context!!
                val title = context.getText(
                    R.string.wrong_user_dialog_title)
                val message: CharSequence = context.getText(
                    R.string.wrong_user_dialog_message)
                val dialogFragment =
                    DialogUtils.showDialog(context, fragment.parentFragmentManager,
                        title, message,
                        "TAG_ERROR_WRONG_LOGGED_USER")
                // The target is set on the dialog returned by showDialog, so its result can reach
                // the container.
                dialogFragment.setTargetFragment(fragment, 0)
                return Unit
            }
            // A null value is passed through to bindAudiobook rather than rejected.
            4 -> return fragment.bindAudiobook(value as Audiobook?)
            5 -> {
                val unit = value as Unit
                DialogUtils.showBlockingMessage(fragment.requireContext(),
                    fragment.parentFragmentManager)
                return Unit
            }
            6 -> {
                val author = value as Author
                val intent = Intent(fragment.requireActivity(),
                    AudiobookCollectionActivity::class.java)
                // Cases 6 and 8 take the same Author type and differ only in this number, 1 versus
                // 4; case 7 passes 3 with a Publisher.
                AbstractCollectionActivity.putCollectionExtra(intent, 1,
                    author)
                fragment.startActivity(intent)
                return Unit
            }
            7 -> {
                val publisher = value as Publisher
                val intent = Intent(fragment.requireActivity(),
                    AudiobookCollectionActivity::class.java)
                AbstractCollectionActivity.putCollectionExtra(intent, 3,
                    publisher)
                fragment.startActivity(intent)
                return Unit
            }
            8 -> {
                val author = value as Author
                val intent = Intent(fragment.requireActivity(),
                    AudiobookCollectionActivity::class.java)
                AbstractCollectionActivity.putCollectionExtra(intent, 4,
                    author)
                fragment.startActivity(intent)
                return Unit
            }
            9 -> {
                // Null hides the error view. Non-null with text sets that text and hides the
                // button. Non-null without text only shows the view and leaves its text and button
                // as they were.
                val errorStateData = value as ErrorStateData?
                fragment.binding.error.root.setVisibility(
                    if (errorStateData == null) View.GONE else View.VISIBLE)
                if (errorStateData != null) {
                    val text = errorStateData.text
                    if (text != null) {
                        fragment.binding.error.text1.text = text
                        fragment.binding.error.button.setVisibility(
                            View.GONE)
                        return Unit
                    }
                }
                return Unit
            }
            else -> {
                // True shows the scrim and false hides it, so the scrim follows the search mode.
                val isSearchModeActive = value as Boolean
                if (isSearchModeActive) {
                    fragment.toolbarAnimator.showScrim()
                    return Unit
                }
                fragment.toolbarAnimator.hideScrim()
                return Unit
            }
        }
    }

}
