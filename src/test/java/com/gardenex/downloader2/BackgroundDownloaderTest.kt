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
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DownloaderDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        dataStorageRepository = DataStorageRepositoryImpl(database.downloadItemDao())
        val fileStorageRepository = FileStorageRepositoryImpl()
        stateMediator = DownloadStateMediatorImpl(dataStorageRepository, fileStorageRepository)
        workManagerRepository = RecordingWorkManagerRepository()
        val removeUseCase = RemoveDownloadItemUseCase(stateMediator, dataStorageRepository, fileStorageRepository)
        downloader = BackgroundDownloaderImpl(
            stateMediator,
            dataStorageRepository,
            AddDownloadItemUseCase(stateMediator, dataStorageRepository, fileStorageRepository, workManagerRepository),
            StopDownloadItemUseCase(dataStorageRepository, workManagerRepository, removeUseCase),
            StopDownloadGroupUseCase(dataStorageRepository, workManagerRepository, removeUseCase),
            removeUseCase,
        )
        folder = createTempDir()
    }

    @After
    fun tearDown() {
        database.close()
        folder.deleteRecursively()
    }

    @Test
    fun enqueueDownload_queuesTheItemAndEnqueuesItsWork() = runBlocking {
        downloader.enqueueDownload("book-1", "book-1", "https://files.example/book-1.epub", "book-1.epub", folder.path, "app://book/1")

        val item = dataStorageRepository.getItem("book-1", arrayOf(DownloadStatus.NEW))!!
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

        assertEquals("issue-1", dataStorageRepository.findItemByGroupAndStatuses("magazine", arrayOf(DownloadStatus.NEW))!!.id.value)
        dataStorageRepository.updateItemStatus("issue-1", DownloadStatus.DOWNLOADED)
        assertEquals("issue-2", dataStorageRepository.findItemByGroupAndStatuses("magazine", arrayOf(DownloadStatus.NEW))!!.id.value)
    }

    @Test
    fun removeDownload_deletesADownloadedItemAndItsFile() = runBlocking {
        downloader.enqueueDownload("book-2", "book-2", "https://files.example/book-2.epub", "book-2.epub", folder.path, null)
        val file = File(folder, "book-2.epub").apply { writeText("content") }
        dataStorageRepository.updateItemStatus("book-2", DownloadStatus.DOWNLOADED)

        downloader.removeDownload("book-2")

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
        assertEquals("replace book-3 book-3", workManagerRepository.calls.last())
    }

    @Test
    fun aDownloadedItemWhoseFileIsGoneStartsAsNotDownloaded() = runBlocking {
        downloader.enqueueDownload("book-4", "book-4", "https://files.example/book-4.epub", "book-4.epub", folder.path, null)
        dataStorageRepository.updateItemStatus("book-4", DownloadStatus.DOWNLOADED)
        val freshMediator = DownloadStateMediatorImpl(dataStorageRepository, FileStorageRepositoryImpl())

        assertEquals(DownloadState.NotDownloaded, freshMediator.downloadStateFlow("book-4").value)
        File(folder, "book-4.epub").writeText("content")
        assertEquals(DownloadState.Downloaded, DownloadStateMediatorImpl(dataStorageRepository, FileStorageRepositoryImpl()).downloadStateFlow("book-4").value)
    }
}
