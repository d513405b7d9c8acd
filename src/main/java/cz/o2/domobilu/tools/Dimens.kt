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
    var inlineDimen = 0f
    val resourceId = try {
        array.peekValue(0)?.let {
            if (it.type == TypedValue.TYPE_DIMENSION) inlineDimen = it.getDimension(resources.displayMetrics)
        }
        array.getResourceId(0, 0)
    } finally {
        // Recycled in finally, so the array is returned even if reading the id throws.
        array.recycle()
    }
    return try {
        // An inline dimension or an unset attribute yields id 0; the inline value is used, or 0f
        // when unset. Any other missing resource falls back to Dimen(0f).
        if (resourceId == 0) Dimen(inlineDimen) else Dimen(resources.getDimension(resourceId))
    } catch (e: Resources.NotFoundException) {
        Dimen(0f)
    }
}

fun Context.fromDp(dp: Number) = Dimen(
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
)
