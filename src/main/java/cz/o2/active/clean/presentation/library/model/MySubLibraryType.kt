/*
 * Describes which sub-library to open as a parcelable sealed hierarchy: each subclass fixes its
 * media item list type through the parent constructor and carries the item ids and the grouping.
 */
package cz.o2.active.clean.presentation.library.model

import android.os.Parcelable
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import kotlinx.parcelize.Parcelize

/**
 * itemListType is outside the subclasses' primary constructors, so it plays no part in their
 * equals, hashCode, toString or copy.
 */
@Parcelize
sealed class MySubLibraryType(
  val itemListType: MediaItemListType,
) : Parcelable {

  abstract val ids: List<String>

  abstract val groupType: MediaListGroupType
  /**
   * The empty companion lets extension functions be declared on MySubLibraryType.Companion.
   */
  companion object;

  @Parcelize
  data class Book(
    override val ids: List<String>,
    override val groupType: MediaListGroupType,
  ) : MySubLibraryType(itemListType = MediaItemListType.Book)

  @Parcelize
  data class Audiobook(
    override val ids: List<String>,
    override val groupType: MediaListGroupType,
  ) : MySubLibraryType(itemListType = MediaItemListType.Audiobook)

  @Parcelize
  data class Magazine(
    override val ids: List<String>,
    override val groupType: MediaListGroupType,
  ) : MySubLibraryType(itemListType = MediaItemListType.Magazine)
}
