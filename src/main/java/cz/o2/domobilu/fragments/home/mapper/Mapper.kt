package cz.o2.domobilu.fragments.home.mapper

import cz.o2.active.entities.Category
import cz.o2.active.entities.Rbt
import cz.o2.domobilu.fragments.home.model.FeaturedCategoryComparator
import cz.o2.domobilu.fragments.home.model.ForeignModeCategory
import cz.o2.domobilu.fragments.home.model.ForeignModeFeatured

/**
 * The featured categories with the tones loaded so far (none yet: an empty list), in featured
 * order, keyed by category id.
 */
fun mapForeignModeFeatured(categories: List<Category>, tones: Map<String, List<Rbt>>): ForeignModeFeatured =
    ForeignModeFeatured(
        categories.map { ForeignModeFeatured.CategoryContainer(ForeignModeCategory(it, it.featuredOrder), tones[it.id].orEmpty()) }
            .sortedWith(FeaturedCategoryComparator())
            .associateBy { it.category.stub.id }
    )
