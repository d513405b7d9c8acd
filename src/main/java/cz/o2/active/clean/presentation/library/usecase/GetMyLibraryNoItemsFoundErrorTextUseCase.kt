/*
 * Picks the message shown when a My Library list is empty, based on media type and on whether the
 * device is online with a signed-in user. For books, magazines and audiobooks, being online and
 * signed in gives the empty-library text; any other state gives the no-items-found text. Music
 * (Rbt) always gets its empty text and checks neither connectivity nor session. The chosen
 * resource id is wrapped as a StringDesc for the caller to resolve.
 */
package cz.o2.active.clean.presentation.library.usecase

import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.R
import cz.o2.active.application.UserManager
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import javax.inject.Inject

class GetMyLibraryNoItemsFoundErrorTextUseCase @Inject constructor(
    private val userManager: UserManager,
    private val connectivityRepository: ConnectivityRepository
) {

    fun getErrorText(type: MediaItemListType): StringDesc {
        // The when is used as an expression with no else branch, so it must cover every
        // MediaItemListType, and a new type fails to compile until it gets a branch here.
        val id = when (type) {
            MediaItemListType.Book -> if (isConnectedAndSignedIn()) {
                R.string.empty_my_library_books_text
            } else {
                R.string.my_library_books_no_items_found_text
            }

            MediaItemListType.Magazine -> if (isConnectedAndSignedIn()) {
                R.string.empty_my_library_magazines_text
            } else {
                R.string.my_library_magazines_no_items_found_text
            }

            MediaItemListType.Audiobook -> if (isConnectedAndSignedIn()) {
                R.string.empty_my_library_audiobooks_text
            } else {
                R.string.my_library_audiobooks_no_items_found_text
            }

            // Rbt has no offline or signed-out variant, so the connection state is not consulted.
            MediaItemListType.Rbt -> R.string.empty_my_library_music_text
        }

        return StringDesc.ofResource(id)
    }

    /**
     * The && short-circuits, so the session is only queried when online. For example, a user who
     * is offline but has a session gets false, so a book list shows
     * my_library_books_no_items_found_text.
     */
    private fun isConnectedAndSignedIn() = connectivityRepository.isOnline() && userManager.hasSession()
}
