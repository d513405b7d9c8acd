@file:JvmName("Dimens")
@file:JvmMultifileClass

package cz.o2.domobilu.tools

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import kotlin.jvm.JvmOverloads

@JvmOverloads
fun Context.fromAttr(@AttrRes attr: Int): Dimen {
    val array = XpResources.obtainStyledAttribute(this, attr)
    val resourceId = try {
        array.getResourceId(0, 0)
    } finally {
        // Recycled in finally, so the array is returned even if reading the id throws.
        array.recycle()
    }
    return try {
        // An unset attribute yields id 0, which getDimension rejects. That case and any other
        // missing resource fall back to Dimen(0f).
        Dimen(resources.getDimension(resourceId))
    } catch (e: Resources.NotFoundException) {
        Dimen(0f)
    }
}

fun Context.fromDp(dp: Number) = Dimen(
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
)
