/*
 * Tests list and map views and the encoder configuration. ReadOnlyList is checked over six
 * letters: its subList windows keep the original list as parent and check bounds against the
 * window, and its list iterator moves by position and refuses removal. KeySetView removals update
 * the owning multimap's totalSize. EncoderConfig must register each LogRecord class with the
 * singleton of its matching encoder.
 */
package app.core

import encoding.ValueEncoder
import registration.EncoderRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Keeps one encoder per type, so a repeated registration overwrites and the map size counts
 * distinct types.
 */
private class Registry : EncoderRegistry {
    val encoders = HashMap<Class<*>, ValueEncoder>()
    override fun register(type: Class<*>, encoder: ValueEncoder) { encoders[type] = encoder }
}

class ViewsAndEncodersTest {
    private val letters = object : ReadOnlyList() {
        override fun get(index: Int): Any = "abcdef"[index]
        override val size get() = 6
    }

    @Test
    fun subListIsAWindowOntoItsParent() {
        val window = letters.subList(1, 5) as SubList
        assertEquals(listOf('b', 'c', 'd', 'e'), window)
        // Offsets add up: index 1..3 inside the 1..5 window is 2..4 in the parent, which is 'c'
        // and 'd'.
        val nested = window.subList(1, 3) as SubList
        assertSame(letters, nested.parent)
        assertEquals(listOf('c', 'd'), nested)
        // 'f' is in the parent but outside the window.
        assertThrows(IndexOutOfBoundsException::class.java) { window[4] }
        // The window holds 4 elements, so an end of 5 is out of range even though the parent has
        // index 5.
        assertThrows(IndexOutOfBoundsException::class.java) { window.subList(2, 5) }
    }

    @Test
    fun listIteratorWalksByPosition() {
        // Position 6 is the end of the list, so previous gives 'f' and next then gives 'f' again.
        val fromEnd = letters.listIterator(6)
        assertFalse(fromEnd.hasNext())
        assertEquals('f', fromEnd.previous())
        assertEquals('f', fromEnd.next())
        assertThrows(NoSuchElementException::class.java) { fromEnd.next() }
        val fromStart = letters.listIterator()
        assertEquals(-1, fromStart.previousIndex())
        assertEquals('a', fromStart.next())
        assertEquals(1, fromStart.nextIndex())
        assertThrows(UnsupportedOperationException::class.java) { fromStart.remove() }
        assertThrows(IndexOutOfBoundsException::class.java) { letters.listIterator(7) }
    }

    @Test
    fun removingKeysLowersTheOwnersTotal() {
        // A total of 5 matches the 2 + 3 + 0 values in the map. Removing "b" subtracts 3, and
        // clear subtracts the remaining 2.
        val owner = CollectionMultimap().apply { totalSize = 5 }
        val map = linkedMapOf<Any, MutableList<Int>>("a" to mutableListOf(1, 2), "b" to mutableListOf(3, 4, 5), "c" to mutableListOf())
        val keys = KeySetView(owner, map)
        assertTrue(keys.remove("b"))
        assertEquals(2, owner.totalSize)
        // An empty key leaves the map but reports false; an absent one reports false.
        assertFalse(keys.remove("c"))
        assertFalse("c" in map)
        assertFalse(keys.remove("x"))
        assertEquals(setOf("a"), keys)
        keys.clear()
        assertEquals(0, owner.totalSize)
        assertTrue(map.isEmpty())
    }

    @Test
    fun configuratorRegistersEachRecordWithItsEncoder() {
        val registry = Registry()
        EncoderConfig.instance.configure(registry)
        assertEquals(108, registry.encoders.size)
        for (n in 1..108) {
            // "%03d" pads the number to three digits, so 7 becomes model.LogRecord007. Its
            // encoder's static instance is read by reflection and compared by identity.
            val record = Class.forName("model.LogRecord%03d".format(n))
            assertSame(Class.forName(record.name + "Encoder").getField("instance").get(null), registry.encoders[record])
        }
    }
}
