package cz.o2.active.clean.presentation.library.usecase

import android.content.Context
import cz.o2.active.clean.domain.repository.library.my.MyHiddenLibraryRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject

/**
 * One instance per ViewModel. It holds the application context, so it never keeps an activity
 * alive.
 */
@ViewModelScoped
class GetMyHiddenSubLibraryIntentUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val libraryRepository: MyHiddenLibraryRepository
)
