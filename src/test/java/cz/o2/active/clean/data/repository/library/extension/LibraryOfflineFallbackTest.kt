package cz.o2.active.clean.data.repository.library.extension

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.google.gson.JsonParser
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.library.my.MyLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.usecase.LoadLibraryItemsUseCase
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryItemsRequestDto
import cz.o2.active.clean.data.source.remote.items.library.model.response.LibraryItemsResponseDto
import cz.o2.active.clean.domain.source.remote.items.library.LibraryRemoteDataSource
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.Book
import cz.o2.domobilu.application.DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl
import cz.o2.domobilu.tools.Tools
import java.net.URL
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * My library without network: for a signed-in user the downloaded books stand in for the book tab;
 * without a session the network error is shown.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryOfflineFallbackTest {

    @Test
    fun withoutNetworkTheDownloadedBooksStandInOnlyForASignedInUser() {
        StandInApp.signIn("420601000831")
        val component = StandInApp.component
        val answer = JsonParser.parseString(URL("${StandInApp.server.baseUrl()}books/items/eb1-1001").readText()).asJsonObject
        val book = Tools.fromJson(answer.entrySet().first { it.value.isJsonObject }.value.toString(), Book::class.java, false)
        // The book is stored in the persistent item data with the current time before any list is
        // read.
        runBlocking { component.mediaItemPersistentDataRepositoryProvider.get().storeItem(book, true, Date()) }
        // Placeholder content is written at the book's file name, creating missing parent folders
        // first, so the file exists on disk.
        component.bookFileStorageRepositoryProvider.get().getFile(book.fileName).apply { parentFile?.mkdirs() }.writeText("epub")
        // Delegates every call to the app's library source except getItems, which always answers
        // Unavailable.
        val offline = object : LibraryRemoteDataSource by component.getLibraryRemoteDataSource() {
            override suspend fun getItems(request: LibraryItemsRequestDto): Result<LibraryItemsResponseDto, ErrorType.Network> =
                Result.Error(ErrorType.Network.Unavailable)
        }
        // The app's own use case supplies the downloaded-item use cases and the user manager; only
        // its remote source is swapped below.
        val online = SingletonCImpl.createLoadLibraryItemsUseCase(component)
        val repository = MyLibraryRepositoryImpl(
            component.libraryRepository.get(),
            LoadLibraryItemsUseCase(online.downloadedBooksUseCase, online.downloadedMagazinesUseCase, online.userManager, offline, online.getAllDownloadedAudiobooksUseCase),
        )

        // Grouping is set on the main thread to NONE before the list is observed.
        StandInApp.awaitMain { repository.setGroupType(MediaListGroupType.NONE) }
        val signedIn = books(repository) as RepositoryResult.Success
        assertEquals(listOf("eb1-1001"), signedIn.data.map { it.id })

        // Clearing the user ends the session, so the same repository no longer falls back to the
        // downloads.
        component.userManager.get().clearUser()
        val signedOut = books(repository) as RepositoryResult.Error
        assertEquals(ErrorType.Repository.NetworkUnavailable, signedOut.type)
    }

    private fun books(repository: MyLibraryRepositoryImpl) = StandInApp.awaitMain {
        // Skips Loading emissions and returns the first real result, run on the main thread with a
        // 10 s limit.
        withTimeout(10_000) { repository.observeItemList(MediaItemListType.Book).first { it !is RepositoryResult.Loading } }
    }
}
