/*
 * Parses a small nested categories JSON with Gson into CategoriesResponse and checks the tree it
 * yields: trimmed titles, featuredOrder, children and canExpand.
 */
package cz.o2.active.entities

import com.google.gson.Gson
import cz.o2.active.api.responses.CategoriesResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The section's category list is a tree read from the API's nested "category" arrays.
 */
class CategoryTreeTest {

    @Test
    fun nestedCategoriesExpandAndLeavesDoNot() {
        // The padded name " Fiction " must come back as "Fiction"; only the first category has a
        // nested "category" array.
        val json = """{"category": [
            {"id": "1", "name": " Fiction ", "featuredOrder": 2, "category": [{"id": "11", "name": "Crime"}]},
            {"id": "2", "name": "Poetry"}
        ]}"""

        val categories = Gson().fromJson(json, CategoriesResponse::class.java).categories

        val fiction = categories[0]
        assertEquals("Fiction", fiction.title)
        assertEquals(2, fiction.featuredOrder)
        assertTrue(fiction.canExpand())
        assertEquals("11", fiction.children[0].id)
        // "Poetry" has no "category" array, so it has no children to expand.
        assertFalse(categories[1].canExpand())
    }
}
