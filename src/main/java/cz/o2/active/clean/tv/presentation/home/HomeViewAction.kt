package cz.o2.active.clean.tv.presentation.home

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import cz.o2.active.clean.tv.presentation.home.TvHomepageViewModel.Companion.BackgroundParams

/**
 * Shows the cover of the focused audiobook as the background of the TV home; with visible set, a
 * dark scrim lies over it so the texts stay readable. Null params keep the current background.
 */
class HomeViewAction(private val view: View) : Observer<BackgroundParams?> {

    override fun onChanged(value: BackgroundParams?) {
        val params = value ?: return
        Glide.with(view).load(params.imageUrl).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background =
                    if (params.visible) LayerDrawable(arrayOf(resource, ColorDrawable(SCRIM_COLOR))) else resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                view.background = null
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                view.background = placeholder
            }
        })
    }

    private companion object {
        const val SCRIM_COLOR = 0x99000000.toInt()
    }
}
