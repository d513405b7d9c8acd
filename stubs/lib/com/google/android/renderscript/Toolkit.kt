// Stand-in for Google's RenderScript intrinsics replacement toolkit, which no registry serves: the blur its caller
// uses, done in Kotlin (a separable box blur run three times, which approximates a Gaussian of the given radius).
package com.google.android.renderscript

import android.graphics.Bitmap

object Toolkit {
    /** Blurs an ARGB_8888 [inputBitmap] with [radius] (1..25) into a new bitmap of the same size. */
    @JvmOverloads
    fun blur(inputBitmap: Bitmap, radius: Int = 5): Bitmap {
        require(inputBitmap.config == Bitmap.Config.ARGB_8888) { "blur needs an ARGB_8888 bitmap" }
        require(radius in 1..25) { "radius out of range (0 < r <= 25): $radius" }
        val width = inputBitmap.width
        val height = inputBitmap.height
        var pixels = IntArray(width * height)
        inputBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val box = maxOf(1, radius / 3)
        repeat(3) {
            pixels = pass(pixels, width, height, box, horizontal = true)
            pixels = pass(pixels, width, height, box, horizontal = false)
        }
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    private fun pass(src: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean): IntArray {
        val out = IntArray(src.size)
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        for (line in 0 until lines) {
            val index = { i: Int -> if (horizontal) line * width + i else i * width + line }
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - r)..minOf(length - 1, i + r)) {
                    val p = src[index(k)]
                    a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                }
                out[index(i)] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        return out
    }
}
