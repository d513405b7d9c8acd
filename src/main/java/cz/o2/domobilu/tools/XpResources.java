package cz.o2.domobilu.tools;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

/**
 * Reads values of theme attributes.
 */
public final class XpResources {
    private XpResources() {
    }

    /**
     * The caller reads index 0 of the returned array and must recycle it.
     */
    public static TypedArray obtainStyledAttribute(Context context, @AttrRes int attr) {
        return context.obtainStyledAttributes(new int[]{attr});
    }

    @ColorInt
    public static int resolveColor(Context context, @AttrRes int attr, @ColorInt int fallback) {
        TypedArray array = obtainStyledAttribute(context, attr);
        try {
            return array.getColor(0, fallback);
        } finally {
            array.recycle();
        }
    }
}
