/*
 * Sorts containers by ascending featuredOrder. Equal orders compare as 0, so a stable sort keeps
 * their input order.
 */
package cz.o2.domobilu.fragments.home.model

class FeaturedCategoryComparator: Comparator<ForeignModeFeatured.CategoryContainer> {
    override fun compare(
        o1: ForeignModeFeatured.CategoryContainer,
        o2: ForeignModeFeatured.CategoryContainer
    ): Int {
        return compareValues(o1.category.featuredOrder, o2.category.featuredOrder)
    }
}
