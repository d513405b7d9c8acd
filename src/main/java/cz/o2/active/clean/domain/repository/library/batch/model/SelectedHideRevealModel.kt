/*
 * Describes an entry chosen for batch hide or reveal: a single Item, or a Group in Magazine, Book
 * or Audiobook form that also carries parentIds and a groupType. Every variant is a Parcelize data
 * class, so it can travel in an Android Parcel and compares by value.
 */
package cz.o2.active.clean.domain.repository.library.batch.model

import android.os.Parcelable

import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType

import kotlinx.parcelize.Parcelize

/**
 * Being sealed, a when over it needs no else branch to cover Item and the three Group kinds.
 */
sealed interface SelectedHideRevealModel : Parcelable {

    val id: String
    val mode: SelectedHideRevealModelMode

    @Parcelize
    data class Item(
        override val id: String,
        override val mode: SelectedHideRevealModelMode
    ) : SelectedHideRevealModel

    sealed interface Group : SelectedHideRevealModel {
        val parentIds: List<String>
        val groupType: MediaListGroupType

        @Parcelize
        data class Magazine(
            override val id: String,
            override val mode: SelectedHideRevealModelMode,
            override val parentIds: List<String>,
            override val groupType: MediaListGroupType
        ) : Group, Parcelable

        @Parcelize
        data class Book(
            override val id: String,
            override val mode: SelectedHideRevealModelMode,
            override val parentIds: List<String>,
            override val groupType: MediaListGroupType
        ) : Group, Parcelable

        @Parcelize
        data class Audiobook(
            override val id: String,
            override val mode: SelectedHideRevealModelMode,
            override val parentIds: List<String>,
            override val groupType: MediaListGroupType
        ) : Group, Parcelable
    }
}
