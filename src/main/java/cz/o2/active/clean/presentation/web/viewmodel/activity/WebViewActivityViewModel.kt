/*
 * Reads the web view activity's title and analytics section from its saved state. The title comes
 * from getRequiredValue with no fallback, while the section has a fixed default.
 */
package cz.o2.active.clean.presentation.web.viewmodel.activity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.gardenex.kit.common.extension.getRequiredValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WebViewActivityViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /* ------------------------------------------------
        Properties
     ---------------------------------------------------*/

    val title: String = savedStateHandle.getRequiredValue("BUNDLE_TITLE")
    /**
     * get returns null for a missing key, and that case falls back to the default section.
     */
    val analyticsSection: String = savedStateHandle.get<String>("BUNDLE_ANALYTICS_SECTION") ?: "landing page"
}
