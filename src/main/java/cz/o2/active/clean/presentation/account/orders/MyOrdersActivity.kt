/*
 * Hilt-injected activity that reports the screen name "selfcare" and hands all of its UI to
 * MyOrdersScreenContainer.
 */
package cz.o2.active.clean.presentation.account.orders

import androidx.compose.runtime.Composable
import cz.o2.active.clean.presentation.account.orders.compose.MyOrdersScreenContainer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class MyOrdersActivity : Hilt_MyOrdersActivity() {

    override fun getScreenName(): String {
        return "selfcare"
    }

    @Composable
    override fun Content() {
        MyOrdersScreenContainer()
    }
}
