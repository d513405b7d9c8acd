/*
 * Provides the GetDownloadedMagazinesParentIdsUseCase implementation, taking
 * MediaItemPersistentDataRepository through its javax.inject constructor so dependency injection
 * can build it.
 */
package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.kit.media.domain.magazine.usecase.GetDownloadedMagazinesParentIdsUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository

import javax.inject.Inject

class GetDownloadedMagazinesParentIdsUseCaseImpl @Inject constructor(
    private val persistentDataRepository: MediaItemPersistentDataRepository

) : GetDownloadedMagazinesParentIdsUseCase
