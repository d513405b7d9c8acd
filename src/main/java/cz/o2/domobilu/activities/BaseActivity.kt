/*
 * Shared base for the app's activities: it keeps the O2Application, opens HelpActivity for the
 * help menu item with the subclass's help code, and lets an attached fragment take over back and
 * up navigation. While the activity is started, a connectivity receiver is registered in onStart
 * and unregistered in onStop. ignoreConnectivityChange is set just before registering, so the
 * broadcast delivered on registration only notifies subclasses. Later broadcasts also refresh the
 * user through UserApi when the connection is online.
 */
package cz.o2.domobilu.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MenuItem
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import com.gardenex.kit.common.extension.getConnectivityManager
import com.gardenex.kit.common.extension.getConnectionState
import com.gardenex.kit.common.extension.registerReceiverCompat
import cz.o2.active.activities.BasementActivity
import cz.o2.active.clean.domain.repository.help.model.HelpPage
import cz.o2.active.clean.presentation.help.HelpActivity
import cz.o2.domobilu.R
import cz.o2.domobilu.api.UserApi
import cz.o2.domobilu.application.O2Application
import cz.o2.domobilu.fragments.BaseFragment
import timber.log.Timber

abstract class BaseActivity : BasementActivity() {

    // region Properties

    @JvmField
    var application: O2Application? = null

    /**
     * Created on the first onStart and reused on later starts; it is registered only between
     * onStart and onStop.
     */
    @JvmField
    var connectivityReceiver: BroadcastReceiver? = null

    // Set while registering the receiver so that the initial sticky broadcast is ignored
    @JvmField
    var ignoreConnectivityChange = false

    // endregion

    // region Getters & Setters

    open val helpCode: HelpPage.Code?
        get() = null

    /**
     * Non-null blocks up navigation, and also blocks back presses when the fragment reports
     * isBackEnabled.
     */
    @JvmField
    var currentFragment: BaseFragment? = null

    // endregion

    // region Extension methods

    open fun onConnectivityChanged() {}

    /**
     * Any attached fragment suppresses up navigation, whatever its isBackEnabled value, which
     * differs from onBackPressed.
     */
    override fun navigateUp() {
        if (currentFragment != null) {
            // Skip the default implementation
        } else {
            super.navigateUp()
        }
    }

    override fun onBackPressed() {
        // Both conditions are needed to skip the default; with no fragment, or with back disabled,
        // the inherited handling runs.
        if (currentFragment != null && currentFragment!!.isBackEnabled) {
            // Skip the default implementation
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuActionHelp) {
            // Open the help screen
            startActivity(HelpActivity.createIntent(this, null, helpCode))
            // Returning true marks the help item as handled, so the default menu handling does not
            // run.
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        if (connectivityReceiver == null) {
            connectivityReceiver = ConnectivityReceiver(this)
        }

        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Set before registering because the current connectivity broadcast can arrive right after
        // registration; the receiver clears the flag after its first delivery.
        ignoreConnectivityChange = true
        registerReceiverCompat(connectivityReceiver!!, filter)
    }

    override fun onStop() {
        // Matches the registration in onStart, so each start/stop cycle registers exactly once.
        unregisterReceiver(connectivityReceiver)
        super.onStop()
    }

    // endregion

    // region Internal API

    open fun setupActionBar() {
        setupToolbar()
        val actionBar = supportActionBar
        // The action bar can be null, so the title and home-as-up flags are applied only when it
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    // endregion

    // region Lifecycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("%s created", javaClass.simpleName)
        // The cast requires the app's Application class to be O2Application; the receiver later
        // relies on this field being set.
        application = getApplication() as O2Application
    }

    // endregion

    // region Static methods

    companion object {

        @JvmStatic
        fun getUserApi(activity: BaseActivity): UserApi {
            // Gives the nested receiver access to the activity's userApi through a static call.
            return activity.userApi
        }

    }

    // endregion

    // region Internal classes

    private class ConnectivityReceiver internal constructor(
            private val activity: BaseActivity
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (!activity.ignoreConnectivityChange) {
                // application was set in onCreate, which runs before onStart registers this
                // receiver.
                val connectivityManager = activity.application!!.getConnectivityManager()
                val connectionState = connectivityManager.getConnectionState(connectivityManager.activeNetwork)
                // Only the Online state triggers updateUser(false); any other state just notifies
                // the activity.
                if (connectionState is ConnectionState.Online) {
                    // Connected
                    getUserApi(activity).updateUser(false)
                }
            }
            // Runs for every delivery, including the ignored first one; clearing the flag
            // afterwards lets the following broadcasts refresh the user.
            activity.onConnectivityChanged()
            activity.ignoreConnectivityChange = false
        }
    }

    // endregion

}
