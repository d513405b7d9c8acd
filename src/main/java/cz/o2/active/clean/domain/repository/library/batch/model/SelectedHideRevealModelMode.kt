/*
 * Defines the two parcelable directions a selected entry can take, Hide and Reveal, as singleton
 * objects.
 */
package cz.o2.active.clean.domain.repository.library.batch.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface SelectedHideRevealModelMode : Parcelable {

    @Parcelize
    data object Hide : SelectedHideRevealModelMode

    @Parcelize
    data object Reveal : SelectedHideRevealModelMode
}
