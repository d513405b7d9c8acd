/*
 * Hosts the TV home screen around a navigation host and asks for a sync of remote positions when
 * it is created. It turns media stop, previous and next keys into player commands, and passes the
 * menu and left-dpad keys to the screen currently shown. Intents carrying the recommended,
 * myAccount or itemId extras send the host's controller to the matching screen, both on start and
 * when a new intent arrives. Each extra that was acted on is removed afterwards, so a later start
 * does not navigate again.
 */
package cz.o2.active.clean.tv.presentation.home

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.active.clean.tv.presentation.OnSpecialKeyEventUsedListener
import cz.o2.domobilu.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class TvHomeActivity : Hilt_TvHomeActivity() {

    @Inject
    lateinit var playerController: AudiobookPlayerController

    @Inject
    lateinit var remotePositionsStorage: RemotePositionsStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.tv_activity_home)
        // This runs on every creation, including recreation after a configuration change.
        remotePositionsStorage.requestSync(true)
    }

    /**
     * The host is looked up again on each access, so it is only usable after setContentView has
     * inflated it. The cast throws if that id holds some other fragment.
     */
    private val navHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.organismHostFragment) as NavHostFragment

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        return when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_STOP -> {
                // Player calls are launched in the lifecycle scope, so the key is reported as
                // consumed at once, without waiting, and the work is cancelled with the activity.
                lifecycleScope.launch {
                    playerController.stop()
                }

                return true
            }
            KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD, KeyEvent.KEYCODE_MEDIA_PREVIOUS ->
            {
                lifecycleScope.launch {
                    playerController.seekToPrevious()
                }

                true
            }
            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD, KeyEvent.KEYCODE_MEDIA_NEXT -> {
                lifecycleScope.launch {
                    playerController.seekToNext()
                }

                return true
            }
            else -> {
                // Only the host's first child fragment is checked, and it is taken to be the
                // screen currently shown.
                val fragment = navHostFragment.childFragmentManager.fragments.firstOrNull()
                if (fragment is OnSpecialKeyEventUsedListener) {
                    // MENU is always consumed after notifying the screen. DPAD_LEFT is consumed
                    // only when isSpecialKeyUsed returns true. Every other key falls through to
                    // the default handling.
                    val handled = when (keyCode) {
                        KeyEvent.KEYCODE_MENU -> {
                            fragment.onSpecialKeyUsed()
                            true
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            fragment.isSpecialKeyUsed()
                        }
                        else -> false
                    }
                    if (handled) return true
                }

                // Keys not consumed above get the platform's normal handling.
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // onNewIntent does not replace the activity's stored intent, so the new intent is handled
        // here directly.
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()

        // onStart re-reads the stored intent. Removing the extras below stops the same navigation
        // from repeating on every later start.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // The extras are checked in this order, so an intent with both recommended and itemId
        // opens only the recommended screen. All extras are passed on as the destination's
        // arguments.
        if (intent != null && intent.getBooleanExtra("recommended", false)) {
            navHostFragment.navController.navigate(
                    R.id.TvRecommendedFragment, intent.extras, null)

            intent.removeExtra("recommended")
        } else if (intent != null && intent.getBooleanExtra("myAccount", false)) {
            navHostFragment.navController.navigate(
                    R.id.myAccountFragment, intent.extras, null
            )

            intent.removeExtra("myAccount")
        } else if (intent?.getStringExtra("itemId") != null) {
            // The detail screen opens as single top, with the whole graph popped inclusively, so
            // its back stack holds no earlier home screens.
            navHostFragment.navController.navigate(
                    R.id.TvDetailFragment,
                    intent.extras,
                    navOptions {
                        launchSingleTop = true

                        popUpTo(R.id.nav_graph) { inclusive = true }
                    }
            )

            intent.removeExtra("itemId")
        }
    }

    companion object
}
