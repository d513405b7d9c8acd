/*
 * Use-case type that declares no members of its own.
 */
package com.gardenex.kit.media.domain.magazine.usecase

interface GetDownloadedMagazinesParentIdsUseCase
