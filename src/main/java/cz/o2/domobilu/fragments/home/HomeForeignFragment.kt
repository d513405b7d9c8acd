/*
 * Shows the home screen for a foreign number as a Compose view with a toolbar, an info text and
 * one featured category tile. onCreateView first asks foreignViewModel to load through the
 * injected rbtApi, then sets the composition, so the tile is built around a view model that is
 * already loading. The toolbar action opens HelpActivity. Each time the screen resumes, any
 * preview running in Player is stopped.
 */
package cz.o2.domobilu.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import cz.o2.active.clean.presentation.help.HelpActivity
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.presentation.theme.branding.o2Branding
import cz.o2.domobilu.R
import cz.o2.domobilu.api.RbtApi
import cz.o2.domobilu.tools.Player
import javax.inject.Inject

class HomeForeignFragment : Hilt_HomeForeignFragment() {

    private val foreignViewModel: ForeignViewModel by viewModels()

    @Inject
    lateinit var rbtApi: RbtApi

    override fun getScreenName(): String = "homepage"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, including a return from the back stack. rbtApi must already
        // be set here; as a lateinit it throws UninitializedPropertyAccessException if injection
        // has not run.
        foreignViewModel.load(rbtApi)
        // requireContext throws if the fragment is not attached, so the view can only be built
        // while attached.
        return ComposeView(requireContext()).apply { setContent { InitCompose() } }
    }

    @Composable
    fun InitCompose() {
        ExtendedMaterialTheme(branding = o2Branding) {
            Column(
                modifier = Modifier
                    .background(ExtendedMaterialTheme.colors.background)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                ToolbarView(
                    modifier = Modifier
                ) {
                    // The trailing lambda is the toolbar's click handler. It opens the same help
                    // screen as the default branch of HomeClickListener.
                    startActivity(HelpActivity.createIntent(requireContext()))
                }

                Text(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    text = getString(R.string.layout_foreign_number_info),
                    style = ExtendedMaterialTheme.typography.body2,
                    color = ExtendedMaterialTheme.colors.onBackground,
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
        // Called on every resume, so a preview started on another screen stops when this one
        // returns to the front.
        Player.stopPreview()
    }
}
