/*
 * Binds one nullable Spanned text to an ExpandableTextView that is also the layout's root. setText
 * stores the value, marks bit 1 and requests a rebind. executeBindings then copies the text into
 * the view and hides the view when the text is null or empty.
 */
package cz.o2.domobilu.databinding

import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import cz.o2.active.widget.ExpandableTextView

/**
 * The superclass is given 0 observable fields, which is why onFieldChange never has anything to
 * report.
 */
open class LayoutExpandableTextViewBindingImpl private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : LayoutExpandableTextViewBinding(bindingComponent, view, 0) {
    // dirty bits: 1 text, 2 everything
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * Slot 0 of the three-slot bindings array is the root view itself.
     */
    @JvmField
    val expandableTextView: ExpandableTextView = bindings[0] as ExpandableTextView

    /**
     * mapBindings fills three slots: the tagged root at 0 and the two ids from viewsWithIds at 1
     * and 2.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewsWithIds))

    init {
        expandableTextView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Bit 2 is covered by executeBindings' mask 3, so a full invalidation rebinds the text even if
     * it never changed.
     */
    final override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * There are no observed LiveData or observable fields here, so no field change can request a
     * rebind.
     */
    final override fun onFieldChange(localFieldId: Int, data: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Property id 4 matches the id handled by setVariable.
     */
    final override fun setText(text: Spanned?) {
        this.mText = text
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    final override fun executeBindings() {
        var dirty = 0L
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val text: CharSequence? = this.text
        // Mask 3 covers both the text bit and the everything bit.
        if (dirty and 3L != 0L) {
            // hidden when there is no text to show
            expandableTextView.visibility = if (text != null && text.length != 0) View.VISIBLE else View.GONE
            expandableTextView.setText(text)
        }
    }

    companion object {
        // view ids mapped to their binding indexes
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(2131427921, 1)
            viewsWithIds.put(2131427920, 2)
        }
    }

    /**
     * Only id 4 is handled, and the value must be a Spanned or null.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
      when (variableId) {
        4 -> setText(variable as Spanned?)
        else -> return false
      }
      return true
    }
}
