/*
 * Binds a DetailHeaderPart to three text lines, passing its title, subtitle and detail each
 * through setTextOrHide. Setting the header part marks bit 0x1 and requests a rebind. A full
 * invalidation marks 0x2, which also gives the subtitle its link movement method. No observable
 * fields are registered.
 */
package cz.o2.domobilu.databinding

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import cz.o2.active.tools.DetailHeaderPart
import cz.o2.active.tools.setTextOrHide
import cz.o2.domobilu.tools.ItemLinkTouchMovementMethod

class DetailHeaderPartTextBindingImpl(
  component: DataBindingComponent?, view: View, titleText1: TextView,
  subtitleText1: TextView, detailText1: TextView
) : DetailHeaderPartTextBinding(component, view, detailText1, subtitleText1, titleText1) {

  /**
   * Bits: 0x1 is the header part and 0x2 a full rebind. The value starts at 0, and the mapping
   * constructor sets it through invalidateAll.
   */
  @JvmField
  var mDirtyFlags: Long = 0

  /**
   * Inflated through the mapper: slot 0 is the root, 1 to 3 the title, subtitle and detail lines
   * found by their binding tags; and everything is bound on the first rebind.
   */
  constructor(component: DataBindingComponent?, view: View) : this(
    component, view, ViewDataBinding.mapBindings(component, view, 4, null, null)
  )

  private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : this(
    component, view, bindings[1] as TextView, bindings[2] as TextView, bindings[3] as TextView
  ) {
    (bindings[0] as View).setTag(null)
    // Clears the binding tags on the mapped views and links the root to this binding before the
    // first rebind is requested.
    titleText.setTag(null)
    subtitleText.setTag(null)
    detailText.setTag(null)
    setRootTag(view)
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
        // 0x2 matches both masks, so the next pass sets all three lines and the subtitle's
        // movement method.
        mDirtyFlags = 0x2L
    }
    requestRebind()
  }

  public override fun onFieldChange(
    localFieldId: Int, obj: Any?, fieldChangeType: Int
  ): Boolean {
    // No observable fields are registered, so there is nothing to react to.
    return false
  }

  override fun setHeaderPart(headerPart: DetailHeaderPart?) {
    this.mHeaderPart = headerPart
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
    }
    // 6 is the id that setVariable routes to this setter.
    notifyPropertyChanged(6)
    requestRebind()
  }

  public override fun executeBindings() {
    var headerPartTitle: String? = null
    var headerPartDetail: String? = null
    var headerPartSubtitle: CharSequence? = null
    val dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val headerPart = mHeaderPart

    // With a null headerPart the three values stay null and are still passed to setTextOrHide
    // below, whichever bit is set.
    if ((dirtyFlags and 0x3L) != 0L && headerPart != null) {
        // read headerPart.title
        headerPartTitle = headerPart.title
        // read headerPart.subtitle
        headerPartSubtitle = headerPart.subtitle
        // read headerPart.detail
        headerPartDetail = headerPart.detail
    }

    if ((dirtyFlags and 0x3L) != 0L) {
        setTextOrHide(titleText, headerPartTitle)
        setTextOrHide(subtitleText, headerPartSubtitle)
        setTextOrHide(detailText, headerPartDetail)
    }
    // Only a full rebind (0x2) sets these, and a later setHeaderPart (0x1) leaves them in place.
    if ((dirtyFlags and 0x2L) != 0L) {
        // links inside the subtitle are clickable without a highlight
        subtitleText.setMovementMethod(ItemLinkTouchMovementMethod.instance)
        subtitleText.setHighlightColor(Color.TRANSPARENT)
    }
  }

  /**
   * Only id 6 is accepted, and any other id returns false; a value of the wrong type fails the
   * cast.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      6 -> setHeaderPart(variable as DetailHeaderPart?)
      else -> return false
    }
    return true
  }
}
