/*
 * Records where focus was before a drawer opens so it can be restored, choosing the screen by
 * kind: 0 treats binding and target as the audiobook detail fragment, and any other value treats
 * them as the player activity. On each global focus change while the drawer is closed and its
 * listener is at STATE_IDLE, the new focus becomes lastFocusedView. The detail screen also keeps a
 * weak reference to its last play, retry or action button in focusHolder. When focus leaves the
 * card view with the drawer closed, that button is asked to take focus again.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail

import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import cz.o2.active.clean.tv.presentation.player.TvAudiobookPlayerActivity
import cz.o2.domobilu.databinding.ActivityTvAudiobookPlayerBinding
import cz.o2.domobilu.databinding.FragmentTvAudiobookDetailBinding
import java.lang.ref.WeakReference

class FocusTrackingListener(
        val binding: ViewDataBinding,
        val target: Any,
        val kind: Int
) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        when (kind) {
            // Audiobook detail: remember the focused view while the drawer is closed and
            // restore the held button focus when focus leaves the card view
            0 -> {
                val drawerLayout = (binding as FragmentTvAudiobookDetailBinding).drawerLayout
                with (target as TvAudiobookDetailInfoFragment) {
                    if (!drawerLayout.isOpen) {
                        // Changes made while the drawer is dragging or settling are skipped, so
                        // only a settled focus position is stored.
                        if (focusDrawerListener.drawerState == DrawerLayout.STATE_IDLE)
                            focusDrawerListener.lastFocusedView = newFocus
                    }
                    if (oldFocus == binding.cardView && !drawerLayout.isOpen) {
                        focusHolder.viewRef?.get()?.run { requestFocus() }
                    } else if ((newFocus == binding.playButton || newFocus == binding.retryButton ||
                            newFocus == binding.actionButton) && focusHolder.focused)
                        // The button is stored only while focusHolder.focused is set, and the weak
                        // reference does not keep the button alive.
                        focusHolder.viewRef = newFocus?.run { WeakReference(this) }
                }
            }

            // Audiobook player: remember the focused view while the drawer is closed
            else -> {
                if (!(binding as ActivityTvAudiobookPlayerBinding).drawerLayout.isOpen) {
                    with (target as TvAudiobookPlayerActivity) {
                        if (drawerListener.drawerState == DrawerLayout.STATE_IDLE)
                            drawerListener.lastFocusedView = newFocus
                    }
                }
            }
        }
    }
}
