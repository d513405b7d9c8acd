package cz.o2.active.testing

import cz.o2.active.clean.DownloadHost
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Host set-up of each test, not app code (Robolectric's lifecycle plugin, registered in
 * META-INF/services): WorkManager keeps one process-wide instance, which the app takes as it is
 * created (its downloader), and on a device there is one app per process. Here each test creates
 * its app anew, so before that the instance of the previous test's app is dropped: otherwise the
 * new app enqueues its downloads into the old app's WorkManager, whose workers run with the old
 * app's component and database.
 */
class FreshWorkManager : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = DownloadHost.reset()
}
