package cz.o2.active.clean.presentation.web.compose.state

/**
 * The state class for the web view screen.
 * Contains all data necessary to render the UI of the screen.
 */
data class WebViewScreenUiState(
    val url: String,
    val textZoom: Int = 90,
    val userAgent: String?,
    val javaScriptEnabled: Boolean = true,
    val printButtonVisible: Boolean,
    val useStandardViewport: Boolean = true,
    val zoomControlsEnabled: Boolean = true
)
