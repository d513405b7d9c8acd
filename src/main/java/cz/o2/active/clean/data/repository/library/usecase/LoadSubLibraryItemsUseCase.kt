package cz.o2.active.clean.data.repository.library.usecase

import com.gardenex.kit.media.di.GetDownloadedMagazinesUseCase
import com.gardenex.kit.media.domain.shared.usecase.GetDownloadedTextMediaItemsUseCase
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.source.remote.items.library.LibraryRemoteDataSource
import javax.inject.Inject

/**
 * The qualifier picks which GetDownloadedTextMediaItemsUseCase binding is injected here.
 */
class LoadSubLibraryItemsUseCase @Inject constructor(
    @GetDownloadedMagazinesUseCase private val getDownloadedMagazinesUseCase: GetDownloadedTextMediaItemsUseCase,
    private val userManager: UserManager,
    private val libraryRemoteDataSource: LibraryRemoteDataSource,
    private val loadLibraryItemsUseCase: LoadLibraryItemsUseCase
)
