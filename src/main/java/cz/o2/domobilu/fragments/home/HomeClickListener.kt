package cz.o2.domobilu.fragments.home

import android.view.View
import cz.o2.active.clean.presentation.help.HelpActivity
import cz.o2.domobilu.fragments.BaseFragment

/**
 * action picks the handler: 0 opens help and 1 redeems a voucher on a HomeFragment; any other
 * value opens help from a HomeForeignFragment. Otherwise the cast throws.
 */
class HomeClickListener(private val fragment: BaseFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action) {
            // context!! throws if the fragment is detached when the click arrives.
            0 -> (fragment as HomeFragment).startActivity(HelpActivity.createIntent(fragment.context!!))
            1 -> (fragment as HomeFragment).redeemVoucher(null)
            else -> (fragment as HomeForeignFragment).startActivity(HelpActivity.createIntent(v.context))
        }
    }
}
