package cz.o2.active.clean.presentation.medialist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.presentation.theme.branding.o2Branding

/**
 * A base [Fragment] class for all Compose media items list screens.
 */
abstract class MediaItemListScreenFragment : Fragment() {

    companion object

    //region Lifecycle methods

    @Composable
    abstract fun renderScreen()

    /**
     * This is final so every list screen gets the same themed ComposeView setup and subclasses
     * only provide renderScreen.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // Dispose the Composition when the view is detached from the window
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ExtendedMaterialTheme(branding = o2Branding) {
                    // renderScreen runs inside ExtendedMaterialTheme, so subclasses can rely on
                    // the branded theme values.
                    renderScreen()
                }
            }
        }
        return composeView
    }

    //endregion
}
