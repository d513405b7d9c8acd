/*
 * A Parcelable map from category id to that category and its tones. isValid returns true only when
 * the map is non-empty and every category has at least one tone.
 */
package cz.o2.domobilu.fragments.home.model

import android.os.Parcelable
import cz.o2.active.entities.Rbt
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForeignModeFeatured(
    val data: Map<String, CategoryContainer> = mutableMapOf()
) : Parcelable {
    @Parcelize
    data class CategoryContainer(
        val category: ForeignModeCategory,
        val categoryData: List<Rbt>,
    ) : Parcelable

    fun isValid(): Boolean {
        if (data.isEmpty()) {
            return false
        }

        return data.all {
            it.value.categoryData.isNotEmpty()
        }
    }
}
