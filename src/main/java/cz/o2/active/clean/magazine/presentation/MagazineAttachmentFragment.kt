package cz.o2.active.clean.magazine.presentation

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible

import dagger.hilt.android.AndroidEntryPoint

/**
 * These hooks are overridden with empty bodies, so this screen shows no extra info, categories or
 * related section.
 */
@Suppress("EmptyFunctionBlock")
@AndroidEntryPoint
class MagazineAttachmentFragment : Hilt_MagazineAttachmentFragment() {
    override fun bindExtraInfo() {
    }

    override fun bindCategories() {
    }

    override fun updateRelatedSection() {
    }

    override fun showDownloadPanel() {
        // Returns without changes when no magazine is loaded or the fragment is detached from its
        // activity.
        val magazine = item as Magazine? ?: return

        if (activity == null) {
            return
        }

        // Without a purchase or a preview there is nothing to open, so the whole panel is hidden.
        val isButtonsVisible = magazine.isPurchased || magazine.hasPreview()
        binding.run {
            if (!isButtonsVisible) {
                downloadPanelBinding.root.visibility = View.GONE
            } else {
                downloadPanelBinding.run {
                    // Open is offered only for a preview of an unpurchased magazine; purchased
                    // ones get the pause button instead.
                    openButton.visibility = if (!magazine.isPurchased && magazine.hasPreview()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    pauseButton.visibility = if (magazine.isPurchased) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                updateDownloadButtonTitle()

                downloadPanelBinding.root.visibility = View.VISIBLE

                if (TextUtils.isEmpty(magazine.description)) {
                    expandableTextBinding.root.visibility = View.GONE
                } else {
                    val description = HtmlCompat.fromHtml(magazine.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    expandableTextBinding.setText(description)
                }
            }
        }

        // Runs whether or not the panel is shown, so menu items follow the current magazine.
        refreshOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These sections are hidden up front; nothing else shown here makes them visible again.
        binding.run {
            downloadPanelBinding.cancelButton.isVisible = false
            relatedBoxBinding.root.isVisible = false
            detailTable.isVisible = false
            contentLayout.isVisible = false
        }
    }
}
