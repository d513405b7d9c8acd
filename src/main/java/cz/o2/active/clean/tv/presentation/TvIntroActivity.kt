/*
 * Entry activity for the TV app. On non-TV devices it forwards to the mobile HomeActivity.
 * Otherwise it keeps the deep-link extras from the launching intent and opens TvHomeActivity at
 * once when a session exists and no logout was asked. On logout it ends the session, clears the
 * user and the caches, refreshes the default channel and shows the intro layout. A logged-out user
 * also gets the refresh and the layout, and the login fragment's onPrepared then opens the home
 * screen with the saved extras.
 */
package cz.o2.active.clean.tv.presentation

import cz.o2.domobilu.R
import android.content.Intent
import android.os.Bundle
import com.gardenex.kit.common.MemoryCache
import com.gardenex.kit.common.extension.getDeviceType
import com.gardenex.kit.common.model.Device
import cz.o2.active.application.UserManager
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.tv.presentation.home.TvHomeActivity
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.api.UserApi
import cz.o2.domobilu.models.UrlModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TvIntroActivity : Hilt_TvIntroActivity(), LoginTaskFragment.Callbacks {

    @Inject lateinit var refreshDefaultChannelUseCase: RefreshDefaultChannelUseCase

    @Inject lateinit var userApi: UserApi
    @Inject lateinit var userManager: UserManager

    private var fromRecommended = false
    private var fromMyAccount = false
    private var itemId : String? = null
    private var campaignId : String? = null
    private var action : String? = null

    //
    // Overriding methods
    //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (getDeviceType() !is Device.Tv) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            return // if tv activity starts on mobile
        }


        // Kept in fields because launchHome may run later from onPrepared, after onCreate has
        // returned.
        fromRecommended = intent?.getBooleanExtra("recommended", false) == true
        fromMyAccount = intent?.getBooleanExtra("myAccount", false) == true
        itemId = intent?.getStringExtra("itemId")
        campaignId = intent?.getStringExtra("campaignId")
        action = intent?.getStringExtra("action")

        // If user is logged in and we do not want to logout, do not start login process
        if (userManager.hasSession()) {
            // Without the logout extra the existing session is reused and the intro layout is
            // never set.
            if (!intent.getBooleanExtra("logout", false)) {
                launchHome()
                return
            }

            // Logout path: the session, stored user, cached ETags and memory caches are cleared,
            // then the channel is refreshed with no audiobook argument.
            userApi.endSession()

            userManager.clearUser()

            UrlModel.deleteAllETags()

            // Clear all memory caches
            MemoryCache.clear()
            // Runs on a new scope that is not tied to this activity, so finishing the activity
            // does not cancel the refresh.
            CoroutineScope(Dispatchers.Main).launch {
                refreshDefaultChannelUseCase.refresh()
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                refreshDefaultChannelUseCase.refresh()
            }
        }

        
        // Set view
        setContentView(R.layout.activity_intro)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPrepared(fragment: LoginTaskFragment) {
        launchHome()
    }

    override fun onShown(fragment: LoginTaskFragment) {}

    override fun onDismissed(fragment: LoginTaskFragment) {}

    //
    // Private methods
    //

    private fun launchHome() {
        // Only one deep-link kind is passed on, in this order: recommended, then itemId with
        // campaignId and action, then myAccount. For example, recommended=true with itemId set
        // drops the item.
        val intent: Intent = if (fromRecommended) {
            Intent(this, TvHomeActivity::class.java)
                .apply {
                    putExtra("recommended", true)
                }
        } else if (itemId != null) {
            Intent(this, TvHomeActivity::class.java)
                .apply {
                    putExtra("itemId", itemId)
                    putExtra("campaignId", campaignId)
                    putExtra("action", action)
                }
        } else if (fromMyAccount) {
            Intent(this, TvHomeActivity::class.java)
                .apply {
                    putExtra("myAccount", true)
                }
        } else
            Intent(this, TvHomeActivity::class.java)
        // NEW_TASK with CLEAR_TASK replaces the whole task, so going back from the home screen
        // does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        fromRecommended = false
        fromMyAccount = false
        itemId = null
        campaignId = null
        action = null
        finish()
    }

    //
    // Companion object
    //

    companion object
}
