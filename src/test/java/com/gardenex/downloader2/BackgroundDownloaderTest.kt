/*
 * Exercises the downloader facade over an in-memory Room queue, with WorkManager replaced by a
 * recorder of work calls. setUp gives every use case and the facade one shared data repository,
 * state mediator and removal use case. A status written through any of them therefore shows up
 * both in getDownloadState and in the queue the tests query. The first tests cover enqueueing,
 * order within a group, removal, stopping, and the state a newly built mediator starts with. The
 * last test runs the real item download against a local HTTP server: once for a file it serves and
 * once for a path it answers with 404.
 */
package com.gardenex.downloader2

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.gardenex.downloader2.data.BackgroundDownloaderImpl
import com.gardenex.downloader2.data.mediator.DownloadStateMediatorImpl
import com.gardenex.downloader2.data.registry.DownloaderDatabase
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.data.repository.DataStorageRepositoryImpl
import com.gardenex.downloader2.data.repository.FileStorageRepositoryImpl
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.repository.WorkManagerRepository
import com.gardenex.downloader2.domain.usecase.AddDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.RemoveDownloadItemUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadGroupUseCase
import com.gardenex.downloader2.domain.usecase.StopDownloadItemUseCase
import com.gardenex.downloader2.data.remote.BackgroundDownloaderRemoteDataSourceImpl
import com.gardenex.downloader2.domain.model.WorkerItemState
import com.gardenex.downloader2.domain.provider.BackgroundDownloaderConfigurationProvider
import com.gardenex.downloader2.domain.usecase.DownloadItemUseCase
import com.gardenex.kit.common.data.network.model.HttpClientAuthorization
import com.gardenex.kit.common.di.KitCommonSingletonModule_Companion_ProvideUnauthorizedHttpClientFactory
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.provider.NoAnalytics
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Background download of e-books and magazines: the queue in Room, the live states and the work
 * handed to WorkManager.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundDownloaderTest {

    /** Records the work requests instead of running WorkManager. */
    private class RecordingWorkManagerRepository : WorkManagerRepository {
        /**
         * Each call is appended as "<verb> <id>", plus the group id for enqueue and replace, in
         * call order. Tests can compare the whole list or only its last entry.
         */
        val calls = mutableListOf<String>()
        override fun enqueueWork(id: String, groupId: String) { calls += "enqueue $id $groupId" }
        override fun cancelWork(id: String) { calls += "cancel $id" }
        override fun replaceWork(id: String, groupId: String) { calls += "replace $id $groupId" }
    }

    private lateinit var database: DownloaderDatabase
    private lateinit var dataStorageRepository: DataStorageRepositoryImpl
    private lateinit var stateMediator: DownloadStateMediatorImpl
    private lateinit var workManagerRepository: RecordingWorkManagerRepository
    private lateinit var downloader: BackgroundDownloaderImpl
    private lateinit var folder: File

    @Before
    fun setUp() {
        // A new in-memory database for each test keeps queues apart. Main-thread queries are
        // allowed because the tests call the DAO directly from runBlocking on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DownloaderDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        dataStorageRepository = DataStorageRepositoryImpl(database.downloadItemDao())
        val fileStorageRepository = FileStorageRepositoryImpl()
        // The mediator must exist before the use cases that share it, and the facade reads its
        // states from this same mediator.
        stateMediator = DownloadStateMediatorImpl(dataStorageRepository, fileStorageRepository)
        workManagerRepository = RecordingWorkManagerRepository()
        // One removal use case is handed to both stop use cases and to the facade, so every
        // removal path clears the same stores.
        val removeUseCase = RemoveDownloadItemUseCase(stateMediator, dataStorageRepository, fileStorageRepository)
        downloader = BackgroundDownloaderImpl(
            stateMediator,
            dataStorageRepository,
            AddDownloadItemUseCase(stateMediator, dataStorageRepository, fileStorageRepository, workManagerRepository),
            StopDownloadItemUseCase(dataStorageRepository, workManagerRepository, removeUseCase),
            StopDownloadGroupUseCase(dataStorageRepository, workManagerRepository, removeUseCase),
            removeUseCase,
        )
        // Each test gets its own temporary folder as the storage location, deleted recursively in
        // tearDown.
        folder = createTempDir()
    }

    @After
    fun tearDown() {
        // Closing the in-memory database discards its rows, so nothing carries over to the next
        // test.
        database.close()
        folder.deleteRecursively()
    }

    @Test
    fun enqueueDownload_queuesTheItemAndEnqueuesItsWork() = runBlocking {
        // The arguments are id, group id, URL, file name, folder and deep link. Using the id as
        // the group puts the book in a group of its own.
        downloader.enqueueDownload("book-1", "book-1", "https://files.example/book-1.epub", "book-1.epub", folder.path, "app://book/1")

        val item = dataStorageRepository.getItem("book-1", arrayOf(DownloadStatus.NEW))!!
        // The storage path joins the folder and the file name with "/", here
        // "<folder>/book-1.epub".
        assertEquals("${folder.path}/book-1.epub", item.storagePath)
        assertEquals("app://book/1", item.deepLink)
        assertTrue(downloader.isDownloadEnqueued("book-1"))
        assertEquals(DownloadState.Waiting, downloader.getDownloadState("book-1").value)
        // The old work is replaced, then new work is enqueued for the item.
        assertEquals(listOf("replace book-1 book-1", "enqueue book-1 book-1"), workManagerRepository.calls)
    }

    @Test
    fun itemsOfAGroupAreTakenInTheOrderTheyWereAdded() = runBlocking {
        downloader.enqueueDownload("issue-1", "magazine", "https://files.example/1.pdf", "1.pdf", folder.path, null)
        downloader.enqueueDownload("issue-2", "magazine", "https://files.example/2.pdf", "2.pdf", folder.path, null)

        // With two NEW items in group "magazine", the lookup returns issue-1, which was added
        // first. Marking it DOWNLOADED leaves issue-2 as the next NEW item.
        assertEquals("issue-1", dataStorageRepository.findItemByGroupAndStatuses("magazine", arrayOf(DownloadStatus.NEW))!!.id.value)
        dataStorageRepository.updateItemStatus("issue-1", DownloadStatus.DOWNLOADED)
        assertEquals("issue-2", dataStorageRepository.findItemByGroupAndStatuses("magazine", arrayOf(DownloadStatus.NEW))!!.id.value)
    }

    @Test
    fun removeDownload_deletesADownloadedItemAndItsFile() = runBlocking {
        downloader.enqueueDownload("book-2", "book-2", "https://files.example/book-2.epub", "book-2.epub", folder.path, null)
        val file = File(folder, "book-2.epub").apply { writeText("content") }
        // The file and the DOWNLOADED status are set by hand, as a finished download leaves them.
        dataStorageRepository.updateItemStatus("book-2", DownloadStatus.DOWNLOADED)

        downloader.removeDownload("book-2")

        // Passing every status lets the lookup find the row in any state, so null means the row
        // itself is gone.
        assertNull(dataStorageRepository.getItem("book-2", DownloadStatus.values()))
        assertFalse(file.exists())
        assertEquals(DownloadState.NotDownloaded, downloader.getDownloadState("book-2").value)
        assertFalse(downloader.isDownloadEnqueued("book-2"))
    }

    @Test
    fun deleteDownload_stopsAQueuedItem() = runBlocking {
        downloader.enqueueDownload("book-3", "book-3", "https://files.example/book-3.epub", "book-3.epub", folder.path, null)

        downloader.deleteDownload("book-3")

        assertNull(dataStorageRepository.getItem("book-3", DownloadStatus.values()))
        // Only the last call is checked. After the enqueue's own replace and enqueue, deleting a
        // queued item ends with a replace of its work.
        assertEquals("replace book-3 book-3", workManagerRepository.calls.last())
    }

    @Test
    fun aDownloadedItemWhoseFileIsGoneStartsAsNotDownloaded() = runBlocking {
        downloader.enqueueDownload("book-4", "book-4", "https://files.example/book-4.epub", "book-4.epub", folder.path, null)
        dataStorageRepository.updateItemStatus("book-4", DownloadStatus.DOWNLOADED)
        // This mediator is built after the status is set to DOWNLOADED, so the value read is the
        // one it starts with. With no file in the folder, that value is NotDownloaded.
        val freshMediator = DownloadStateMediatorImpl(dataStorageRepository, FileStorageRepositoryImpl())

        assertEquals(DownloadState.NotDownloaded, freshMediator.downloadStateFlow("book-4").value)
        File(folder, "book-4.epub").writeText("content")
        // A second mediator, built after the file exists, starts as Downloaded. The starting state
        // therefore depends on both the stored status and the file.
        assertEquals(DownloadState.Downloaded, DownloadStateMediatorImpl(dataStorageRepository, FileStorageRepositoryImpl()).downloadStateFlow("book-4").value)
    }

    /** Runs an item's download against a local file server, as DownloadItemCoroutineWorker does. */
    private fun downloadFromServer(path: String, block: (DownloadItemUseCase, String, MutableList<String>) -> Unit) {
        val headers = mutableListOf<String>()
        // The server lives only for one call of this helper. Port 0 picks a free port, which goes
        // into the URL handed to block.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/files/") { exchange ->
                headers += exchange.requestHeaders.getFirst("X-Installation-Id").toString()
                if (exchange.requestURI.path.endsWith("book-5.epub")) {
                    // 50,000 bytes of a repeating pattern give a known length to compare with the
                    // stored file.
                    val bytes = ByteArray(50_000) { (it % 7).toByte() }
                    exchange.responseHeaders.add("ETag", "\"v1\"")
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                } else {
                    // Every other path gets a 404 without a body, which the download has to turn
                    // into an error.
                    exchange.sendResponseHeaders(404, -1)
                    exchange.close()
                }
            }
            start()
        }
        // The client comes from the same provider function that dependency injection uses, here
        // with no authorization and no extra headers. Any X-Installation-Id that arrives must
        // therefore come from the configuration below.
        val httpClient = KitCommonSingletonModule_Companion_ProvideUnauthorizedHttpClientFactory
            .provideUnauthorizedHttpClient(object : HttpClientDataProvider {
                override val userAgent = "TestAgent/1.0"
                override val authorization: HttpClientAuthorization? = null
                override val headers: List<Pair<String, String>>? = null
            })
        val configuration = object : BackgroundDownloaderConfigurationProvider {
            override val httpDataSource = object : BackgroundDownloaderConfigurationProvider.HttpDataSource {
                override val headers = listOf("X-Installation-Id" to "install-1")
            }
        }
        // Always online on unmetered Wi-Fi, so connectivity never holds the download back.
        val online = object : ConnectivityRepository {
            override fun isOnline() = true
            override fun isMetered() = false
            override fun observeConnectionState() = MutableStateFlow<ConnectionState>(ConnectionState.Online.Wifi)
        }
        val fileStorageRepository = FileStorageRepositoryImpl()
        // The use case shares the mediator and data repository built in setUp, so its status
        // changes are visible through downloader and dataStorageRepository.
        val useCase = DownloadItemUseCase(
            stateMediator, NoAnalytics, fileStorageRepository, dataStorageRepository, online,
            RemoveDownloadItemUseCase(stateMediator, dataStorageRepository, fileStorageRepository),
            BackgroundDownloaderRemoteDataSourceImpl(httpClient, configuration),
        )
        // finally closes the client and stops the server even when an assertion inside block
        // fails.
        try {
            block(useCase, "http://127.0.0.1:${server.address.port}/files/$path", headers)
        } finally {
            httpClient.close()
            server.stop(0)
        }
    }

    @Test
    fun downloadingAnItemStoresTheFileAndMarksItDownloaded_aMissingFileFails() = runBlocking {
        downloadFromServer("book-5.epub") { useCase, url, headers ->
            runBlocking {
                // Enqueueing through the facade first stores the item as NEW with the server URL,
                // before the download reads it.
                downloader.enqueueDownload("book-5", "book-5", url, "book-5.epub", folder.path, null)
                val item = dataStorageRepository.getItem("book-5", arrayOf(DownloadStatus.NEW))!!

                // toList collects the whole flow, so it returns only after the download has
                // finished or failed.
                val states = useCase.download(item).toList()

                assertTrue(states.first() is WorkerItemState.Progress)
                assertTrue(states.last() is WorkerItemState.Success)
                assertEquals(50_000L, File(folder, "book-5.epub").length())
                // Exactly one request was made, and it carried the configured installation header.
                assertEquals(listOf("install-1"), headers)
                assertEquals(DownloadState.Downloaded, downloader.getDownloadState("book-5").value)
                assertEquals("book-5", dataStorageRepository.getItem("book-5", arrayOf(DownloadStatus.DOWNLOADED))!!.id.value)
            }
        }
        downloadFromServer("book-6.epub") { useCase, url, _ ->
            runBlocking {
                downloader.enqueueDownload("book-6", "book-6", url, "book-6.epub", folder.path, null)
                val item = dataStorageRepository.getItem("book-6", arrayOf(DownloadStatus.NEW))!!

                val states = useCase.download(item).toList()

                // The 404 makes the flow end with Error, leaves no file behind and sets the
                // facade's state to Failed.
                assertTrue(states.last() is WorkerItemState.Error)
                assertFalse(File(folder, "book-6.epub").exists())
                assertEquals(DownloadState.Failed, downloader.getDownloadState("book-6").value)
            }
        }
    }
}
