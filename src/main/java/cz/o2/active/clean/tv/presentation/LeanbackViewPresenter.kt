/*
 * Adapts Leanback's untyped Presenter for typed subclasses: creating and binding holders is passed
 * on to createHolder and bindItem with casts, and unbinding does nothing.
 */
package cz.o2.active.clean.tv.presentation

import android.view.ViewGroup
import androidx.leanback.widget.Presenter

//
// Leanback presenter with typed view holder and item
//
abstract class LeanbackViewPresenter<THolder : Presenter.ViewHolder, TItem : Any> : Presenter() {

    //
    // Overriding methods
    //

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return createHolder(parent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // The casts are unchecked, so this presenter must only be given holders from createHolder
        // and items of type TItem.
        bindItem(viewHolder as THolder, item as TItem)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

    //
    // Abstract methods
    //

    protected abstract fun createHolder(parent: ViewGroup): THolder

    protected abstract fun bindItem(holder: THolder, item: TItem)
}
