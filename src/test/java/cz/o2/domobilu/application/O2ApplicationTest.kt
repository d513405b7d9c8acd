/*
 * Runs the application under Robolectric and checks four things. Its injected fields are the Hilt
 * component's own singleton instances. WorkManager's configuration hands out that injected worker
 * factory, and the factory builds each download worker from its class name. updateFromHeaders
 * keeps the purchase-disabling message in a field and a shared preference, and clears both when an
 * answer lacks the header.
 */
package cz.o2.domobilu.application

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.gardenex.downloader2.data.worker.DownloadGroupCoroutineWorker
import com.gardenex.downloader2.data.worker.DownloadItemCoroutineWorker
import com.gardenex.kit.common.data.network.model.HttpXHeaderKey
import java.util.UUID
import java.util.concurrent.Executor
import okhttp3.Headers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The program's own Application as the manifest names it: created with its Hilt component, injected in onCreate,
 * WorkManager's worker factory that builds the download workers, and the purchase switch the server's answers carry.
 */
@RunWith(RobolectricTestRunner::class)
class O2ApplicationTest {

    /**
     * A getter rather than a stored value, so each access casts whatever application Robolectric
     * set up for the current test; the cast throws if another Application class is configured.
     */
    private val app get() = RuntimeEnvironment.getApplication() as O2Application

    @Test
    fun theManifestsApplicationStartsWithItsSingletonsInjected() {
        assertSame(app, O2Application.getInstance())
        // Casting to the generated SingletonCImpl exposes its providers, so instances can be
        // compared by identity through get().
        val component = app.generatedComponent() as DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl
        // the injected fields are the component's singletons, and WorkManager gets the Hilt worker factory
        assertSame(component.userManager.get(), app.userManager)
        assertSame(component.userRepository.get(), app.userRepository)
        // assertSame demands the very injected object, not merely a factory of the same type.
        assertSame(app.workerFactory, app.workManagerConfiguration.workerFactory)
    }

    @Test
    fun theAppsWorkerFactoryBuildsBothDownloadWorkers() {
        val factory = app.workManagerConfiguration.workerFactory
        // Runs every task on the calling thread, so building the parameters starts no background
        // threads.
        val direct = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            WorkManagerTaskExecutor(direct), factory,
            ProgressUpdater { _, _, _ -> SettableFuture.create() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )

        // The factory is asked by class name string, the way WorkManager asks; the type check
        // shows each name maps to its worker.
        assertTrue(factory.createWorker(app, DownloadItemCoroutineWorker::class.java.name, params) is DownloadItemCoroutineWorker)
        assertTrue(factory.createWorker(app, DownloadGroupCoroutineWorker::class.java.name, params) is DownloadGroupCoroutineWorker)
    }

    @Test
    fun theDisablePurchaseHeaderIsDecodedAndKept_anAnswerWithoutItEnablesPurchasingAgain() {
        // Mode 0 is MODE_PRIVATE; the file named after the package is where the message is
        // expected.
        val preferences = app.getSharedPreferences(app.packageName, 0)

        // The header value is form-encoded (UTF-8 bytes as %XX, spaces as '+'); both expectations
        // below are the decoded text.
        app.updateFromHeaders(Headers.headersOf(HttpXHeaderKey.disablePurchase, "N%C3%A1kup+je+do%C4%8Dasn%C4%9B+vypnut%C3%BD"))
        assertEquals("Nákup je dočasně vypnutý", app.disabledPurchaseMessage)
        assertEquals("Nákup je dočasně vypnutý", preferences.getString("disabledPurchaseMessage", null))

        // An answer without any headers must reset the field and remove the stored preference.
        app.updateFromHeaders(Headers.headersOf())
        assertNull(app.disabledPurchaseMessage)
        assertNull(preferences.getString("disabledPurchaseMessage", null))
    }
}
