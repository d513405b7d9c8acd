/*
 * A Parcelable pair of a category stub and its featured position, which FeaturedCategoryComparator
 * sorts by.
 */
package cz.o2.domobilu.fragments.home.model

import android.os.Parcelable
import cz.o2.active.entities.CategoryStub
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForeignModeCategory(
    val stub: CategoryStub,
    val featuredOrder: Int
) : Parcelable
