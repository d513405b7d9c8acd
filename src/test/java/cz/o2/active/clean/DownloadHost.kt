package cz.o2.active.clean

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.impl.WorkManagerImpl
import com.zenvovel.android.fbreader.BooksReaderActivity
import standin.waitFor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * WorkManager, which runs the e-book and magazine downloads (com.gardenex.downloader2), as a device
 * runs it for the app. Its scheduler starts work only in the app's main process, which it knows by
 * name: the process's name equal to the application's process name, both of which Robolectric leaves
 * empty. [start] gives both the package name, as a device does. WorkManager also
 * keeps one process-wide instance bound to the first test's app: [reset], which the host's
 * FreshWorkManager plugin calls before each test's app is created, stops its work and drops it, so
 * that each test's app gets its own.
 */
internal object DownloadHost {

    fun start(app: Application) {
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
    }

    /**
     * The device's network as Media3's download manager requires it (the audiobook downloads):
     * connected and validated, which a device reports once the network has reached the internet.
     * This host's connectivity service reports a connected network without that capability, so
     * the downloads would wait for it for ever.
     */
    fun validatedNetwork(app: Application) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        val capabilities = connectivity.getNetworkCapabilities(network) ?: ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    /** The reader that the app starts from its own context once the book or magazine is on the device. */
    fun reader(app: Application): Intent {
        var started: Intent? = null
        waitFor("the reader") {
            started = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == BooksReaderActivity::class.java.name }
            started != null
        }
        return started!!
    }

    fun reset() {
        // the old app's workers are stopped first: a worker that ends later starts WorkManager's
        // service (ACTION_STOP_FOREGROUND) from the old app, which the next test sees as its own start
        WorkManagerImpl.getInstance()?.let { old ->
            old.cancelAllWork()
            val end = System.currentTimeMillis() + 10_000
            while (old.processor.hasWork() && System.currentTimeMillis() < end) Thread.sleep(10)
        }
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
