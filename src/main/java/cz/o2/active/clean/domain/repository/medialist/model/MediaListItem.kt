/*
 * Defines the closed set of media entries a media list can hold, split into two families that
 * share one set of properties for identity, cover, dates and state flags. Item entries are
 * sealed-class subclasses and carry one mutable ItemInterface that is set after construction.
 * Group entries implement a sealed interface, hold no such field, and list parentIds instead.
 * Every concrete type stores a needRefresh constructor value and exposes it through the
 * isNeedRefresh getter.
 */
package cz.o2.active.clean.domain.repository.medialist.model

import androidx.annotation.DrawableRes
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.entities.ItemInterface
import java.util.Date
import kotlinx.datetime.Instant

/**
 * Because the interface is sealed, a `when` over MediaListItem can cover every shown Item and
 * Group subtype without an else branch.
 */
sealed interface MediaListItem {
    val id: String
    /**
     * Nullable only at interface level: every concrete type here overrides it with a non-null
     * String, so null checks are needed only when reading through MediaListItem.
     */
    val title: String?
    val lastUsage: Long
    val coverUrl: String?
    val publishDate: Date?

    @get:DrawableRes
    val defaultCoverId: Int
    /**
     * Each implementation computes this in a body getter from the needRefresh constructor value,
     * so data-class equals and copy depend on needRefresh, not on this property.
     */
    val isNeedRefresh: Boolean
    val isPurchased: Boolean
    val isDownloaded: Boolean
    /**
     * Item types must be given this explicitly, while every Group type defaults it to null.
     */
    val addedToFavoritesTime: Instant?
    val isHiddenInLibrary: Boolean
    val isHideableFromLibrary: Boolean

    sealed class Item : MediaListItem {
        /**
         * Declared in the class body, not the constructor, so it is left out of equals, hashCode,
         * toString and copy. Two entries differing only here compare equal, and copy() returns an
         * instance where it is unset. Reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: ItemInterface

        /**
         * The four Item data classes take the same parameters in the same order and have no
         * defaults. Only Magazine adds a field.
         */
        data class Audiobook(
            override val id: String,
            override val title: String,
            override val lastUsage: Long,

            override val coverUrl: String?,
            val coverRatio: Float?,
            override val publishDate: Date?,

            @DrawableRes override val defaultCoverId: Int,
            val needRefresh: Boolean,
            override val isPurchased: Boolean,
            override val isDownloaded: Boolean,
            override val isHiddenInLibrary: Boolean,
            override val isHideableFromLibrary: Boolean,

            val subtitle: StringDesc?,
            override val addedToFavoritesTime: Instant?,
        ) : Item() {
            override val isNeedRefresh: Boolean
                get() = needRefresh
        }

        data class Book(
            override val id: String,
            override val title: String,
            override val lastUsage: Long,

            override val coverUrl: String?,
            val coverRatio: Float?,
            override val publishDate: Date?,

            @DrawableRes override val defaultCoverId: Int,
            val needRefresh: Boolean,
            override val isPurchased: Boolean,
            override val isDownloaded: Boolean,
            override val isHiddenInLibrary: Boolean,
            override val isHideableFromLibrary: Boolean,

            val subtitle: StringDesc?,
            override val addedToFavoritesTime: Instant?,
        ) : Item() {
            override val isNeedRefresh: Boolean
                get() = needRefresh
        }

        /**
         * Unlike the other Item types, this one also requires a non-null releaseTitle, placed last
         * in the constructor.
         */
        data class Magazine(
            override val id: String,
            override val title: String,
            override val lastUsage: Long,

            override val coverUrl: String?,
            val coverRatio: Float?,
            override val publishDate: Date?,

            @DrawableRes override val defaultCoverId: Int,
            val needRefresh: Boolean,
            override val isPurchased: Boolean,
            override val isDownloaded: Boolean,
            override val isHiddenInLibrary: Boolean,
            override val isHideableFromLibrary: Boolean,

            val subtitle: StringDesc?,
            override val addedToFavoritesTime: Instant?,
            val releaseTitle: String,
        ) : Item() {
            override val isNeedRefresh: Boolean
                get() = needRefresh
        }

        /**
         * Exists only in the Item family. Group has no Rbt variant, so code that maps Items to
         * Groups must handle it separately.
         */
        data class Rbt(
            override val id: String,
            override val title: String,
            override val lastUsage: Long,

            override val coverUrl: String?,
            val coverRatio: Float?,
            override val publishDate: Date?,

            @DrawableRes override val defaultCoverId: Int,
            val needRefresh: Boolean,
            override val isPurchased: Boolean,
            override val isDownloaded: Boolean,
            override val isHiddenInLibrary: Boolean,
            override val isHideableFromLibrary: Boolean,

            val subtitle: StringDesc?,
            override val addedToFavoritesTime: Instant?,
        ) : Item() {
            override val isNeedRefresh: Boolean
                get() = needRefresh
        }
    }

    /**
     * Group members are plain data classes with no lateinit state, so equals and copy cover all of
     * their data. Each one adds parentIds between isDownloaded and isHiddenInLibrary.
     */
    sealed interface Group : MediaListItem {
        /**
         * subtitle and addedToFavoritesTime default to null, so callers may omit them, whereas
         * Item.Audiobook requires both.
         */
        data class Audiobook(
            override val id: String,
            override val title: String,
            override val lastUsage: Long,

            override val coverUrl: String?,
            val coverRatio: Float?,
            override val publishDate: Date?,

            @DrawableRes override val defaultCoverId: Int,
            val needRefresh: Boolean,
            override val isPurchased: Boolean,
            override val isDownloaded: Boolean,
            val parentIds: List<String>,
            override val isHiddenInLibrary: Boolean,
            override val isHideableFromLibrary: Boolean,

            val subtitle: StringDesc? = null,
            override val addedToFavoritesTime: Instant? = null,
        ) : Group {
            override val isNeedRefresh: Boolean
                get() = needRefresh
        }

        data class Book(
            override val id: String,
            override val title: String,
            override val lastUsage: Long,

            override val coverUrl: String?,
            val coverRatio: Float?,
            override val publishDate: Date?,

            @DrawableRes override val defaultCoverId: Int,
            val needRefresh: Boolean,
            override val isPurchased: Boolean,
            override val isDownloaded: Boolean,
            val parentIds: List<String>,
            override val isHiddenInLibrary: Boolean,
            override val isHideableFromLibrary: Boolean,

            val subtitle: StringDesc? = null,
            override val addedToFavoritesTime: Instant? = null,
        ) : Group {
            override val isNeedRefresh: Boolean
                get() = needRefresh
        }

        /**
         * publishDate also defaults to null here, but it comes before required parameters.
         * Omitting it means every later argument must be passed by name, e.g. Magazine(id = "m1",
         * title = "T", ..., defaultCoverId = r, ...).
         */
        data class Magazine(
            override val id: String,
            override val title: String,
            override val lastUsage: Long,

            override val coverUrl: String?,
            val coverRatio: Float?,
            override val publishDate: Date? = null,
            @DrawableRes override val defaultCoverId: Int,
            val needRefresh: Boolean,
            override val isPurchased: Boolean,
            override val isDownloaded: Boolean,
            val parentIds: List<String>,
            override val isHiddenInLibrary: Boolean,
            override val isHideableFromLibrary: Boolean,

            val subtitle: StringDesc? = null,
            override val addedToFavoritesTime: Instant? = null,
        ) : Group {
            override val isNeedRefresh: Boolean
                get() = needRefresh
        }
    }
}
