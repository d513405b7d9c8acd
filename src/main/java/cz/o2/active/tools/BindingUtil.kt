/*
 * Helpers for views and layouts: one pads views by the system-bar insets, one turns nullable HTML
 * into a Spanned, and one decides whether an item's preview is shown. They share no state and can
 * be called in any order.
 */
package cz.o2.active.tools

import android.content.Context
import android.content.res.Configuration
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import cz.o2.active.clean.shared.data.isDownloadable
import cz.o2.active.entities.Item

object BindingUtil {

    @JvmStatic
    fun applyInsetsToViews(
        rootView: View,
        vararg views: View,
    ) {
        // The listener sits on rootView, but the padding goes to the passed views, and each of
        // them gets the same insets on all four sides.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            views.forEach { view ->
                view.updatePadding(
                    left = insets.left,
                    top = insets.top,
                    right = insets.right,
                    bottom = insets.bottom,
                )
            }

            // Returning CONSUMED means rootView's children see no remaining insets.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Null input yields an empty Spanned rather than null, so a binding can assign the result
     * directly.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun parseHtml(s: String?): Spanned =
        s?.let { HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            ?: SpannedString("")

    @JvmStatic
    fun shouldShowPreview(context: Context, item: Item?): Boolean =
        item?.run {
            val resources = context.resources

            val displayMetrics = resources.displayMetrics

            // Width of the screen in dp, taking the current orientation into account
            val width = (
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    displayMetrics.heightPixels
                } else {
                    displayMetrics.widthPixels
                }
                ) / displayMetrics.density

            // Example: a 1080-pixel portrait width at density 3.0 is 360 dp, below 380, so the
            // result is false whatever the item is; a null item also gives false.
            width >= 380 &&
                !item.isDownloadable() &&
                item.hasPreview() &&
                item.priceCzk > 0
        } ?: false
}
