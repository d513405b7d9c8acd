/*
 * Declares an interface with no members; implementing it adds no methods.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

interface IsAudiobookMediaItemDownloadedUseCase
