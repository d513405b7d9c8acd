/*
 * Runs CropTransformation.transform on a 200 by 100 bitmap. The expected sizes, 100 = 0.5 × 200
 * and 50 = 0.5 × 100, take the third and fourth arguments as fractions of the width and height. In
 * the second test, 0.8 + 0.5 passes the full width, and the same source comes back unrecycled.
 */
package cz.o2.active.graphics

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Cover crops as Picasso runs them: a new bitmap goes with a recycled source.
 */
@RunWith(RobolectricTestRunner::class)
class CropTransformationTest {

    @Test
    fun cropsByFractionsAndRecyclesTheSource() {
        val source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)

        val cropped = CropTransformation(0.1f, 0.2f, 0.5f, 0.5f).transform(source)

        assertEquals(100, cropped.width)
        assertEquals(50, cropped.height)
        assertTrue(source.isRecycled)
    }

    @Test
    fun boundsOutsideTheImageKeepTheSource() {
        val source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)

        val result = CropTransformation(0.8f, 0f, 0.5f, 1f).transform(source)

        assertSame(source, result)
        assertTrue(!source.isRecycled)
    }
}
