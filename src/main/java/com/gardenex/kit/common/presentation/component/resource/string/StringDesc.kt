/*
 * Describes text that is resolved later against a Context. It is either a string resource id, with
 * optional format arguments, or, when resId is -1, plain text built from the arguments. Subclasses
 * override resolveInContext, and resolveComposable calls it with the composition's LocalContext.
 */
package com.gardenex.kit.common.presentation.component.resource.string

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

open class StringDesc(
    @StringRes val resId: Int = -1,
    vararg val formatArgs: Any,
) {
    @Composable
    fun resolveComposable() =
        resolveInContext(
            context = LocalContext.current,
        )

    open fun resolveInContext(context: Context): String {
        return if (resId != -1) {
            if (formatArgs.isNotEmpty()) {
                context.getString(resId, *formatArgs)
            } else {
                context.getString(resId)
            }
        } else {
            // Without a resource id the arguments are joined with spaces, so ofText("Hi") gives
            // "Hi" and EMPTY gives an empty string.
            formatArgs.joinToString(" ") { it.toString() }
        }
    }

    companion object {
        val EMPTY = StringDesc()

        @JvmStatic
        fun ofResource(@StringRes resId: Int) =
            StringDesc(resId)

        @JvmStatic
        fun ofResourceWithText(@StringRes resId: Int, text: String) =
            StringDesc(resId, text)

        @JvmStatic
        fun ofText(text: String) =
            StringDesc(-1, text)

        fun @receiver:StringRes Int.toStringDesc() = ofResource(this)

        fun String.toStringDesc() = ofText(this)
    }
}
