package cz.o2.active.clean.shared.presentation

/**
 * Clicks of the detail screen's download panel (DetailDownloadPanelBinding). Each detail screen handles the buttons
 * it shows: the e-book detail the first four, the magazine detail all, the audiobook detail gift and download.
 */
interface DetailDownloadPanelClickHandler {

    fun onPreviewClick() {}

    fun onDownloadClick() {}

    fun onRepurchaseClick() {}

    fun onPurchaseClick() {}

    fun onGiftClick() {}

    fun onPauseClick() {}

    fun onCancelClick() {}
}
