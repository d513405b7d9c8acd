package cz.o2.domobilu.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.lifecycleScope
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.common.model.Device
import cz.o2.active.clean.migration.domain.manager.AudiobookDataMigrationManager
import cz.o2.active.tools.DeepLinksHandler
import cz.o2.domobilu.R
import cz.o2.domobilu.api.MessagingApi
import cz.o2.domobilu.fragments.BaseFragment
import cz.o2.domobilu.fragments.home.HomeForeignFragment
import cz.o2.domobilu.fragments.home.HomeFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The phone home screen: the home feed, or the foreign-SIM home while foreign mode is on. It opens
 * links and vouchers handed over by notifications and deep links.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    @Inject
    lateinit var device: Device

    @Inject
    lateinit var messagingApi: MessagingApi

    @Inject
    lateinit var deepLinksHandler: DeepLinksHandler

    @Inject
    lateinit var foreignModeRepository: ForeignModeRepository

    @Inject
    lateinit var audiobookDataMigrationManager: AudiobookDataMigrationManager

    var foreignModeEnabled = false

    override fun getScreenName(): String = "home"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        setupToolbar()

        foreignModeEnabled = foreignModeRepository.getForeignModeState().value
        if (savedInstanceState == null) {
            updateForeignModeUi(foreignModeEnabled)
            handleIntent(intent)
        } else {
            currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as BaseFragment?
        }

        HomeActivityObservers(this).observe(lifecycleScope)
    }

    /**
     * Search, favourites, my library and my account: BasementActivity opens them from these items.
     * The foreign-SIM home has none of them (the observer rebuilds the menu when foreign mode ends).
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!foreignModeEnabled) menuInflater.inflate(R.menu.menu_section, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Shows the foreign-SIM home while foreign mode is on, the home feed otherwise.
     */
    fun updateForeignModeUi(foreignMode: Boolean) {
        val fragment: BaseFragment = if (foreignMode) HomeForeignFragment() else HomeFragment()
        currentFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, null)
            .commit()
    }

    private fun handleIntent(intent: Intent) {
        // A voucher link carries the code, or "" for a voucher without one.
        intent.getStringExtra("voucher_code")?.let { code ->
            supportFragmentManager.executePendingTransactions()
            (currentFragment as? HomeFragment)?.redeemVoucherWhenReady(code.ifEmpty { null })
        }

        val link = intent.getStringExtra("link") ?: return
        if (intent.hasExtra("notificationId")) {
            val instanceId = getSharedPreferences("MessagingService", MODE_PRIVATE).getString("instanceId2", null)
            if (instanceId != null) {
                messagingApi.sendClickEvent(intent.getIntExtra("notificationId", 0), instanceId)
            }
        }
        deepLinksHandler.openDeepLink(this, link, intent.getStringExtra("action"))
    }
}
