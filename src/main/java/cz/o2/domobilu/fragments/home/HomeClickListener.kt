package cz.o2.domobilu.fragments.home

import android.view.View
import cz.o2.active.clean.presentation.help.HelpActivity
import cz.o2.domobilu.fragments.BaseFragment

/**
 * action picks the handler: 0 opens help and 1 redeems a voucher on a HomeFragment; any other
 * value opens help from any fragment. 0 and 1 throw for a fragment that is not a HomeFragment.
 */
class HomeClickListener(private val fragment: BaseFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            // context!! throws if the fragment is detached when the click arrives.
            0 -> (fragment as HomeFragment).startActivity(HelpActivity.createIntent(fragment.context!!))
            1 -> (fragment as HomeFragment).redeemVoucher(null)
            else -> fragment.startActivity(HelpActivity.createIntent(v.context))
        }
    }
}
