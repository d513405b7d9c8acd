/*
 * Hosts a Compose screen inside a bottom sheet dialog and forces the sheet fully open.
 * onCreateView builds the ComposeView first; onViewCreated, which runs after it, reaches the
 * dialog's BottomSheetBehavior, and any failure there is logged through Timber and the injected
 * analyticsProvider.
 */
package cz.o2.active.clean.presentation.medialist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.presentation.medialist.compose.MediaItemContextualBottomSheetScreenContainer
import cz.o2.active.presentation.theme.branding.o2Branding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class MediaItemContextualBottomSheetFragment : Hilt_MediaItemContextualBottomSheetFragment() {

    companion object

    //region Dependencies

    @Inject
    lateinit var analyticsProvider: AnalyticsProvider

    //endregion

    //region Lifecycle methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, so this view must only be built
        // during the lifecycle.
        val composeView = ComposeView(requireContext()).apply {
            // Dispose the Composition when ViewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The container takes no arguments, and the theme wrapper supplies the branding it
            // renders with.
            setContent {
                ExtendedMaterialTheme(branding = o2Branding) {
                    MediaItemContextualBottomSheetScreenContainer()
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the dialog is not a BottomSheetDialog, the cast yields null and the sheet keeps its
        // default behavior.
        try {
            (dialog as? BottomSheetDialog)?.let { dialog ->
                dialog.behavior?.apply {
                    // Opening expanded with skipCollapsed set means dragging the sheet down
                    // dismisses it instead of stopping at the peek height.
                    state = STATE_EXPANDED
                    peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                    skipCollapsed = true
                }
            }

        } catch (e: Exception) {
            Timber.e(e)

            // Hilt injects analyticsProvider before the view is created, so the lateinit field is
            // set here.
            analyticsProvider.logException(e)
        }
    }

    //endregion
}
