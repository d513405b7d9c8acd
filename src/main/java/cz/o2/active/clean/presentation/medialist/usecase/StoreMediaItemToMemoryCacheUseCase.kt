package cz.o2.active.clean.presentation.medialist.usecase

import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

/**
 * Every injection within the same ViewModel receives this one shared instance.
 */
@ViewModelScoped
internal class StoreMediaItemToMemoryCacheUseCase @Inject constructor()
