/*
 * Wraps a pixel size with ordering, equality and hashing. equals uses Float.compareTo, so NaN
 * equals NaN and 0f differs from -0f, which agrees with Float.hashCode. Example for
 * toRoundedPixels: 0.3f becomes (0.8f).toInt() = 0, so it returns 1.
 */
package cz.o2.domobilu.tools

class Dimen(val pixels: Float) : Comparable<Dimen> {

    override fun compareTo(other: Dimen): Int {
        return pixels.compareTo(other.pixels)
    }

    // rounds to the nearest pixel, but never to zero for a non-zero size
    fun toRoundedPixels(): Int {
        val rounded = (pixels + 0.5f).toInt()
        if (rounded != 0) return rounded
        if (pixels == 0f) return 0
        return if (pixels > 0f) 1 else -1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dimen) return false

        return pixels.compareTo(other.pixels) == 0
    }

    override fun hashCode(): Int {
        return pixels.hashCode()
    }

    override fun toString(): String {
        return "Dimen($pixels" + "px)"
    }
}
