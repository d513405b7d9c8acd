/*
 * Runs the fragment's phone validation on the phoneNumber field whenever the watched view loses
 * focus.
 */
package cz.o2.active.fragments.dialogs

import android.view.View

class PhoneFocusListener(
    private val fragment: BuyAsGiftDialogFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            fragment.validatePhone(fragment.binding.phoneNumber)
        }
    }

}
