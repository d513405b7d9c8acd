/*
 * Hosts the help screen. It draws the Compose help container, shows its own options menu and opens
 * the about screen from that menu. The companion builds the launch intent, which holds a single
 * page identifier: a positive ID wins, then a code, and with neither of these it points at the
 * main page.
 */
package cz.o2.active.clean.presentation.help

import android.content.Context
import android.content.Intent
import android.view.MenuItem

import androidx.compose.runtime.Composable

import cz.o2.active.clean.domain.repository.help.model.HelpPage
import cz.o2.active.clean.domain.repository.help.model.HelpPageIdentifier
import cz.o2.active.clean.presentation.about.AboutActivity
import cz.o2.active.clean.presentation.help.compose.HelpScreenContainer

import dagger.hilt.android.AndroidEntryPoint
import cz.o2.active.R

@AndroidEntryPoint
class HelpActivity : Hilt_HelpActivity() {

    override fun getScreenName(): String = "napoveda"

    @Composable
    override fun Content() {
        HelpScreenContainer()
    }

    override fun getMenuResId(): Int? = R.menu.menu_help

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the about item is handled here; every other item goes to the base class so its
        // handling is kept.
        return if (item.itemId == R.id.menu_action_about) {
            val intent = Intent(this, AboutActivity::class.java)
            startActivity(intent)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Create intent for start HelpActivity
         */
        @JvmOverloads
        @JvmStatic
        fun createIntent(context: Context, id: Int? = null, code: HelpPage.Code? = null): Intent {
            val intent = Intent(context, HelpActivity::class.java)

            // Identifier of help page
            val identifier = when {
                // By ID
                id != null && id > 0 -> HelpPageIdentifier.Id(id)

                // By Code
                code != null -> HelpPageIdentifier.Code(code)

                // Main
                else -> HelpPageIdentifier.Main
            }
            // The identifier goes in as a single extra under this key.
            intent.putExtra("BUNDLE_PAGE_IDENTIFIER", identifier)

            return intent
        }
    }
}
