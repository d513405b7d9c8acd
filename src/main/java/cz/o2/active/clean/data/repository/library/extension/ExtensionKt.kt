/*
 * Loads a user's library of books, magazines and audiobooks from the remote data source and
 * publishes the outcome into MutableStateFlows as RepositoryResult values. Each typed loader runs
 * on Dispatchers.IO and calls deleteDownloadedItem on every remote DTO. Magazines and audiobooks
 * are then combined with locally downloaded items, items hidden in the library are dropped, and
 * the rest are cast to the concrete entity class. If the network is unavailable and the user has a
 * session, the loader falls back to downloaded items alone. Network errors are turned into
 * repository errors by toRepositoryErrorType before they reach the flow.
 */
package cz.o2.active.clean.data.repository.library.extension

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.repository.item.common.mapper.deleteDownloadedItem
import cz.o2.active.clean.data.repository.library.usecase.LoadSubLibraryItemsUseCase
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryPeriodicalItemsRequestDto
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.gardenex.kit.common.data.model.result.Result.Success
import cz.o2.active.clean.data.repository.common.mapper.fold
import cz.o2.active.clean.data.repository.common.mapper.toErrorDesc
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.item.common.mapper.mergeAudiobookDiscs
import cz.o2.active.clean.data.repository.library.mapper.collectNewInstantAudiobooks
import cz.o2.active.clean.data.repository.library.mapper.mergeMagazines
import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenLibraryItemsUseCase
import cz.o2.active.clean.data.repository.library.usecase.LoadHiddenSubLibraryItemsUseCase
import cz.o2.active.clean.data.repository.library.usecase.LoadLibraryItemsUseCase
import cz.o2.active.clean.data.source.remote.items.common.model.ItemDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryItemsRequestDto
import cz.o2.active.clean.presentation.library.model.MySubLibraryType
import cz.o2.active.entities.ItemType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Writes only the map entry for the given type and keeps entries for other types as they are. Any
 * type other than BOOK, MAGAZINE or AUDIOBOOK returns early and leaves the flow untouched.
 */
suspend fun MutableStateFlow<Map<ItemType, RepositoryResult<List<ItemInterface>>>>.updateLibraryFromSource(
    type: ItemType,
    loadLibraryItemsUseCase: LoadLibraryItemsUseCase,
) {
    val result = when(type) {
        ItemType.BOOK -> {
            withContext(Dispatchers.IO) {
                // fold takes the success lambda first and the error lambda second. apply returns
                // the unfiltered itemsDto list, so deleteDownloadedItem runs on every DTO, hidden
                // ones included, before the hidden filter is applied.
                loadLibraryItemsUseCase.libraryRemoteDataSource.getItems(LibraryItemsRequestDto(ItemDto.Type.BOOK)).fold(
                    { bookList ->
                        bookList.itemsDto.apply {
                            forEach { item ->
                                item.deleteDownloadedItem()
                            }
                        }.filter { !it.isHiddenInLibrary }.map { it as Book }.run { Success(this) }
                    },
                    { error ->
                        if (error is ErrorType.Network.Unavailable &&
                            loadLibraryItemsUseCase.userManager.hasSession()
                        ) {
                            // This offline fallback runs only when both conditions hold. Any other
                            // error, or no session, goes straight to Result.Error. An empty
                            // downloaded list also returns the original network error, so an
                            // offline user with nothing downloaded sees the failure rather than an
                            // empty success.
                            loadLibraryItemsUseCase.downloadedBooksUseCase.getDownloadedItems(Book::class.java)
                                .filter { !it.isHiddenInLibrary }
                                .map { it as Book }.run {
                                    if (isEmpty()) {
                                        Result.Error(error)
                                    } else Success(this)
                                }
                        } else {
                            Result.Error(error)
                        }
                    }
                )
            }
        }
        // Follows the same flow as books, except that remote magazines are passed through
        // mergeMagazines with the downloaded magazines before filtering.
        ItemType.MAGAZINE -> {
            withContext(Dispatchers.IO) {
                // The merge happens before the isHiddenInLibrary filter, so hidden entries are
                // removed from the merged list and not only from the remote one.
                loadLibraryItemsUseCase.libraryRemoteDataSource.getItems(LibraryItemsRequestDto(ItemDto.Type.MAGAZINE)).fold(
                    { magazineList ->
                        magazineList.itemsDto.apply {
                            forEach { item ->
                                item.deleteDownloadedItem()
                            }
                        }
                            .mergeMagazines(
                                loadLibraryItemsUseCase.downloadedMagazinesUseCase.getDownloadedItems(
                                    Magazine::class.java
                                )
                            )
                            .filter { !it.isHiddenInLibrary }
                            .map { it as Magazine }
                            .run { Success(this) }
                    },
                    { error ->
                        if (error is ErrorType.Network.Unavailable &&
                            loadLibraryItemsUseCase.userManager.hasSession()
                        ) {
                            loadLibraryItemsUseCase.downloadedMagazinesUseCase.getDownloadedItems(Magazine::class.java)
                                .filter { !it.isHiddenInLibrary }
                                .map { it as Magazine }
                                .run {
                                    if (isEmpty()) {
                                        Result.Error(error)
                                    } else Success(this)
                                }
                        } else {
                            Result.Error(error)
                        }
                    }
                )
            }
        }
        // Audiobooks differ from the other types in two ways. The downloaded list is read once and
        // used twice, and the user's audiobook-library flag is refreshed from the result.
        ItemType.AUDIOBOOK -> {
            withContext(Dispatchers.IO) {
                loadLibraryItemsUseCase.libraryRemoteDataSource.getItems(LibraryItemsRequestDto(ItemDto.Type.AUDIOBOOK)).fold(
                    { audiobookList ->
                        audiobookList.itemsDto.forEach { item -> item.deleteDownloadedItem() }
                        // The same downloadedAudiobooks list is passed to both mergeAudiobookDiscs
                        // and collectNewInstantAudiobooks, so the downloaded items are read from
                        // storage only once per refresh.
                        val downloadedAudiobooks = loadLibraryItemsUseCase.getAllDownloadedAudiobooksUseCase.getAllDownloadedMediaItems(
                            Audiobook::class.java
                        )
                        // apply returns itemsDto itself, so collectNewInstantAudiobooks is called
                        // on the DTO list and whatever mergeAudiobookDiscs returns is not used as
                        // the receiver.
                        audiobookList.itemsDto.apply {
                            mergeAudiobookDiscs(
                                downloadedAudiobooks
                            )
                        }.collectNewInstantAudiobooks(downloadedAudiobooks)
                            .apply {
                                // The flag is set from the list before the hidden filter. For
                                // example, a library holding two audiobooks that are both hidden
                                // sets hasAudiobooksLibrary to true, yet publishes an empty list.
                                loadLibraryItemsUseCase.userManager.hasAudiobooksLibrary = isNotEmpty()
                            }
                            .filter { !it.isHiddenInLibrary }
                            .map { it as Audiobook}
                            .run { Success(this) }
                    },
                    { error ->
                        if (error is ErrorType.Network.Unavailable &&
                            loadLibraryItemsUseCase.userManager.hasSession()
                        ) {
                            // In the offline path the audiobook flag is not touched, so it keeps
                            // the value from the last successful load.
                            loadLibraryItemsUseCase.getAllDownloadedAudiobooksUseCase.getAllDownloadedMediaItems(Audiobook::class.java)
                                .filter { !it.isHiddenInLibrary }
                                .map { it as Audiobook }
                                .run {
                                    if (isEmpty()) {
                                        Result.Error(error)
                                    } else Success(this)
                                }
                        } else {
                            Result.Error(error)
                        }
                    }
                )
            }
        }
        else -> return
    }

    // Each branch publishes with a copy-and-compareAndSet loop. It reads the current map, copies
    // it with one entry replaced, and retries if another coroutine changed the flow in between.
    // For example, if BOOK and MAGAZINE refreshes finish together, the loser re-reads a map that
    // already holds the winner's entry, so neither update is lost.
    result.fold(
        { data ->
            do {
                val oldValue = value
                // toMutableMap makes a fresh copy, so the map held by subscribers is never changed
                // in place and compareAndSet sees a new value.
                val newValue = oldValue.toMutableMap()
                newValue[type] = RepositoryResult.Success(data)
            } while (!compareAndSet(oldValue, newValue))
        },
        { error ->
            do {
                val oldValue = value
                val newValue = oldValue.toMutableMap()
                // Error lambdas receive network errors, and those are mapped to repository errors
                // here, so the map only ever holds RepositoryResult values.
                newValue[type] = RepositoryResult.Error(error.toRepositoryErrorType())
            } while (!compareAndSet(oldValue, newValue))
        }
    )
}

/**
 * Publishes the hidden-library result from the use case without filtering or offline fallback. A
 * plain assignment replaces the whole value, because this flow holds a single list and not a
 * per-type map.
 */
suspend fun MutableStateFlow<RepositoryResult<List<ItemInterface>>>.updateHiddenLibraryFromSource(
    loadHiddenLibraryItemsUseCase: LoadHiddenLibraryItemsUseCase,
) {
    loadHiddenLibraryItemsUseCase().fold(
        { data ->
            value = RepositoryResult.Success(data)
        },
        { error ->
            value = RepositoryResult.Error(error.toRepositoryErrorType())
        }
    )
}

/**
 * Same pass-through as the hidden library, but scoped by the sub-library's ids and groupType,
 * which are forwarded to the use case unchanged.
 */
suspend fun MutableStateFlow<RepositoryResult<List<ItemInterface>>>.updateHiddenSubLibraryFromSource(
    type: MySubLibraryType,
    loadHiddenSubLibraryItemsUseCase: LoadHiddenSubLibraryItemsUseCase,
) {
    loadHiddenSubLibraryItemsUseCase(type.ids, type.groupType).fold(
        { data ->
            value = RepositoryResult.Success(data)
        },
        { error ->
            value = RepositoryResult.Error(error.toRepositoryErrorType())
        }
    )
}

/**
 * Mirrors updateLibraryFromSource for one sub-library, with two differences: it assigns value
 * directly instead of using a compareAndSet loop, and it never updates hasAudiobooksLibrary. The
 * when expression covers the three MySubLibraryType subclasses with no else branch, so a new
 * subclass would make it non-exhaustive.
 */
suspend fun MutableStateFlow<RepositoryResult<List<ItemInterface>>>.updateSubLibraryFromSource(
    type: MySubLibraryType,
    loadSubLibraryItemsUseCase: LoadSubLibraryItemsUseCase,
) {
    val result = when(type) {
        is MySubLibraryType.Book -> {
            withContext(Dispatchers.IO) {
                // The use case receives the whole sub-library type, and the load returns the same
                // itemsDto-shaped result handled by the top-level loader.
                loadSubLibraryItemsUseCase(type).fold(
                    { bookList ->
                        bookList.itemsDto.apply {
                            forEach { item -> item.deleteDownloadedItem() }
                        }
                            .filter { !it.isHiddenInLibrary }
                            .map { it as Book }
                            .run { Success(this) }
                    },
                    { error ->
                        if (error is ErrorType.Network.Unavailable &&
                            loadSubLibraryItemsUseCase.userManager.hasSession()
                        ) {
                            // Downloaded books are reached through the nested
                            // loadLibraryItemsUseCase. Downloaded magazines below come straight
                            // from loadSubLibraryItemsUseCase, so the two sources are wired
                            // differently.
                            loadSubLibraryItemsUseCase.loadLibraryItemsUseCase.downloadedBooksUseCase.getDownloadedItems(Book::class.java)
                                .filter { !it.isHiddenInLibrary }
                                .map {  it as Book }
                                .run {
                                    if (isEmpty()) {
                                        Result.Error(error)
                                    } else Success(this)
                                }
                        } else {
                            Result.Error(error)
                        }
                    }
                )
            }
        }
        is MySubLibraryType.Magazine -> {
            withContext(Dispatchers.IO) {
                // As in the main library, magazines are merged with downloaded ones before hidden
                // items are removed.
                loadSubLibraryItemsUseCase(type).fold(
                    { magazineList ->
                        magazineList.itemsDto.apply {
                            forEach { item -> item.deleteDownloadedItem() }
                        }
                            .mergeMagazines(
                                loadSubLibraryItemsUseCase.downloadedMagazinesUseCase.getDownloadedItems(
                                    Magazine::class.java
                                )
                            )
                            .filter { !it.isHiddenInLibrary }
                            .map {  it as Magazine }
                            .run { Success(this) }
                    },
                    { error ->
                        if (error is ErrorType.Network.Unavailable &&
                            loadSubLibraryItemsUseCase.userManager.hasSession()
                        ) {
                            loadSubLibraryItemsUseCase.downloadedMagazinesUseCase.getDownloadedItems(Magazine::class.java)
                                .filter { !it.isHiddenInLibrary }
                                .map {  it as Magazine }
                                .run {
                                    if (isEmpty()) {
                                        Result.Error(error)
                                    } else Success(this)
                                }
                        } else {
                            Result.Error(error)
                        }
                    }
                )
            }
        }
        is MySubLibraryType.Audiobook -> {
            withContext(Dispatchers.IO) {
                // In this branch the downloaded audiobooks list is fetched first and becomes the
                // run receiver. Inside the nested apply, this means itemsDto, so the downloaded
                // list has to be referred to as this@run.
                loadSubLibraryItemsUseCase(type).fold(
                    { audiobookList ->
                        loadSubLibraryItemsUseCase.loadLibraryItemsUseCase.getAllDownloadedAudiobooksUseCase.getAllDownloadedMediaItems(
                            Audiobook::class.java
                        ).run {
                            audiobookList.itemsDto.apply {
                                // deleteDownloadedItem runs on each DTO before
                                // mergeAudiobookDiscs, the same order used in
                                // updateLibraryFromSource.
                                forEach { item -> item.deleteDownloadedItem() }

                                mergeAudiobookDiscs(
                                    this@run
                                )
                            }.collectNewInstantAudiobooks(this@run)
                        }
                            .filter { !it.isHiddenInLibrary }
                            .map {  it as Audiobook }
                            .run { Success(this) }
                    },
                    { error ->
                        if (error is ErrorType.Network.Unavailable &&
                            loadSubLibraryItemsUseCase.userManager.hasSession()
                        ) {
                            // The offline fallback reads downloaded audiobooks again, rather than
                            // reusing a list, because the success path above never ran.
                            loadSubLibraryItemsUseCase.loadLibraryItemsUseCase.getAllDownloadedAudiobooksUseCase.getAllDownloadedMediaItems(Audiobook::class.java)
                                .filter { !it.isHiddenInLibrary }
                                .map {  it as Audiobook }
                                .run {
                                    if (isEmpty()) {
                                        Result.Error(error)
                                    } else Success(this)
                                }
                        } else {
                            Result.Error(error)
                        }
                    }
                )
            }
        }
    }

    // Success and mapped error both overwrite the single flow value, so a failed refresh replaces
    // any list published earlier.
    result.fold(
        { data ->
            value = RepositoryResult.Success(data)
        },
        { error ->
            value = RepositoryResult.Error(error.toRepositoryErrorType())
        }
    )
}

// Maps a network error to the repository error exposed to the presentation layer.
private fun ErrorType.Network.toRepositoryErrorType(): ErrorType.Repository = when (this) {
    is ErrorType.Network.Unavailable -> ErrorType.Repository.NetworkUnavailable
    is ErrorType.Network.Underlying<*> -> ErrorType.Repository.Plain(toErrorDesc())
    is ErrorType.Network.General -> ErrorType.Repository.General(throwable)
    else -> ErrorType.Repository.General(Throwable())
}
