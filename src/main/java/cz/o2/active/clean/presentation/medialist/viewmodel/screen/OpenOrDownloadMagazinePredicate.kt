/*
 * Decides whether a magazine download state counts as downloaded.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

/**
 * Matches Downloaded and any subtype of it, such as Downloaded.Full, and every other state yields
 * false.
 */
internal val openOrDownloadMagazinePredicate: suspend (downloadState: MediaItemDownloadState) -> Boolean = {
   it is MediaItemDownloadState.Downloaded
}
