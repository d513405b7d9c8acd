package cz.o2.domobilu.fragments.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import cz.o2.active.clean.presentation.help.HelpActivity
import cz.o2.domobilu.fragments.BaseFragment

class HomeForeignFragment : Hilt_HomeForeignFragment() {

    /**
     * Scoped to this fragment, so the tile below shares one ForeignViewModel that survives
     * configuration changes.
     */
    private val foreignViewModel: ForeignViewModel by viewModels()

    @Composable
    override fun InitCompose() {
        AppTheme {
            Column(
                modifier = Modifier
                    .background(Black800)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                ToolbarView(
                    modifier = Modifier
                ) {
                    // The toolbar's trailing lambda is its click action and always opens
                    // HelpActivity.
                    startActivity(HelpActivity.newInstance(requireContext()))
                }

                Text(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    text = getString(R.string.layout_foreign_number_info),
                    style = Normal14,
                    color = Gray50,
                )

                ForeignCategoryTile(
                    foreignViewModel = foreignViewModel,
                    featured = true
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so it also runs when returning from
        // HelpActivity.
        MainApplication.clearMusic()
    }
}
