/*
 * Detail screen for an Rbt item, injected through Hilt via @AndroidEntryPoint. It supplies the
 * screen name and an RbtDetailFragment as its item provider, and its companion builds the Intent
 * that opens it under the extra keys itemId, campaignId and screenModificationsJson.
 */
package cz.o2.domobilu.activities

import android.content.Context
import android.content.Intent
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Rbt
import cz.o2.domobilu.fragments.ItemProvider
import cz.o2.domobilu.fragments.RbtDetailFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RbtDetailActivity : Hilt_RbtDetailActivity<Rbt>() {

    /**
     * The screen name is the RBT analytics code in lower case; the !! throws if that code is null.
     */
    override fun getScreenName(): String = ItemType.RBT.analyticsCode!!.lowercase()

    override fun createItemProvider(): ItemProvider<Rbt> = RbtDetailFragment()

    companion object {

        fun createIntent(context: Context, itemId: String): Intent {
            // All optional extras are passed as null.
            return createIntentWithExtras(context, itemId, null, null)
        }

        /**
         * The ringtone detail takes neither origin nor action.
         */
        fun createIntentWithExtras(context: Context, itemId: String, campaignId: String?, screenModificationsJson: String?): Intent {
            val intent = Intent(context, RbtDetailActivity::class.java)
            intent.putExtra("itemId", itemId)
            intent.putExtra("campaignId", campaignId)
            intent.putExtra("screenModificationsJson", screenModificationsJson)
            return intent
        }
    }
}
