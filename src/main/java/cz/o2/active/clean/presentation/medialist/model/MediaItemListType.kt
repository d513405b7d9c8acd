/*
 * Lists the four media list kinds as parcelable singletons, so a chosen kind can be stored in a
 * Bundle. The empty companion gives a receiver for extension functions.
 */
package cz.o2.active.clean.presentation.medialist.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed interface MediaItemListType : Parcelable {

    @Parcelize
    data object Rbt : MediaItemListType

    @Parcelize
    data object Book : MediaItemListType

    @Parcelize
    data object Magazine : MediaItemListType

    @Parcelize
    data object Audiobook : MediaItemListType

    companion object
}
