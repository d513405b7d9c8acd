/*
 * Unit tests of ItemType's lookups. They cover reading the type from an item id's prefix,
 * converting types to server names and int codes and back, the error on an unknown name, and the
 * wrap-around order with its distinct slot indices.
 */
package cz.o2.active.entities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/**
 * Item types as the listings, deep links and detail screens read them from ids and server names.
 */
class ItemTypeTest {

    @Test
    fun typeIsReadFromTheIdPrefix() {
        // The type comes from the id's prefix, whatever follows the dash.
        assertEquals(ItemType.AUDIOBOOK, ItemType.fromItemId("ab6-999995"))
        assertEquals(ItemType.BOOK, ItemType.fromItemId("eb1-42"))
        assertEquals(ItemType.MAGAZINE, ItemType.fromItemId("mg2-7"))
        assertEquals(ItemType.RBT, ItemType.fromItemId("rb1-3"))
        assertEquals(ItemType.UNSUPPORTED, ItemType.fromItemId("xx1-3"))
        // A null id gives UNSUPPORTED rather than an exception.
        assertEquals(ItemType.UNSUPPORTED, ItemType.fromItemId(null))
    }

    @Test
    fun serverNamesAndIntCodesRoundTrip() {
        // UNSUPPORTED is left out, so only the four real types have to convert both ways.
        for (type in listOf(ItemType.RBT, ItemType.BOOK, ItemType.AUDIOBOOK, ItemType.MAGAZINE)) {
            assertEquals(type, ItemType.fromName(type.getName()))
            assertEquals(type, ItemType.fromInt(type.toInt()))
        }
    }

    /**
     * expected = Exception matches any exception subclass, so the test only requires that an
     * unknown name throws, of whatever type.
     */
    @Test(expected = Exception::class)
    fun unknownServerNameThrows() {
        ItemType.fromName("game")
    }

    @Test
    fun nextWrapsAroundAndSlotsAreDistinct() {
        val last = ItemType.values().last()
        // getNext on the last value wraps around to getFirst.
        assertEquals(ItemType.getFirst(), last.getNext())
        val slots = ItemType.values().map { ItemType.indexOf(it) }.toSet()
        // Equal sizes mean indexOf gives every value its own slot, with none shared.
        assertEquals(ItemType.getCount(), slots.size)
        assertNotEquals(0, ItemType.AUDIOBOOK.defaultCoverId)
    }
}
