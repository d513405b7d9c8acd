/*
 * Data-binding adapters that let layout attributes load an item's cover, show or hide a count or
 * text, and toggle visibility, including after a successful load. Hidden views are set to GONE, so
 * they take no space.
 */
package cz.o2.active.tools

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.entities.Item
import cz.o2.domobilu.R
import cz.o2.domobilu.tools.ImageLoader

@BindingAdapter("cover")
fun loadCover(imageView: ImageView, item: Item?) {
    // A null item leaves the image view unchanged.
    if (item == null) {
        return
    }

    // RGB_565 uses half the memory of ARGB_8888 but has no alpha.
    ImageLoader.createRequest(0, item.tvCoverUrl)
        .config(Bitmap.Config.RGB_565)
        .into(imageView, null)
}

@BindingAdapter("countOrHide")
fun setCountOrHide(textView: TextView, count: Int?) {
    // Only -1 hides the view; any other count, including 0, is formatted with
    // purchase_count_format.
    if (count!! == -1) {
        textView.visibility = View.GONE
    } else {
        textView.visibility = View.VISIBLE
        textView.text = textView.context.getString(R.string.purchase_count_format, count)
    }
}

@BindingAdapter("visible")
fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("textOrHide")
fun setTextOrHide(view: TextView, text: CharSequence?) {
    view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    view.text = text
}

@BindingAdapter("visibleIfSuccess", "visibleIfSuccess2")
fun setVisibleIfSuccess(view: View, loadableResult: LoadableResult<*>, visibleIfSuccess2: Boolean?) {
    // The view shows only when the result is a Success and the second flag is true; a null or
    // false flag hides it.
    view.visibility = if (loadableResult is LoadableResult.Success<*> && visibleIfSuccess2 == true) View.VISIBLE else View.GONE
}
