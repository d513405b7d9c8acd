/*
 * Adds at most one footer row to the header/footer adapter, and a swappable Model decides its
 * look: progress, a text message, or an error with a retry button. The model field is the only
 * shared state. A non-null model means one footer item right after the content, and every footer
 * hook reads it with !!. showProgress and showMessage swap the model and send an insert or change
 * notification, or nothing when the models are equal. Each Model inflates its own layout and binds
 * views onto a plain holder.
 */
package cz.o2.active.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import cz.o2.active.R

abstract class RecyclerViewAdapterEx<T : RecyclerView.ViewHolder> : HeaderFooterRecyclerViewAdapter<T>() {
    /**
     * Assigning this directly, for example an ErrorModel or null, sends no notification, so the
     * caller must notify the footer position itself.
     */
    @JvmField var model: Model? = null

    final override val footerCount: Int
        get() = if (model != null) 1 else 0

    /**
     * The model's type number becomes the footer view type, so it must lie in the range
     * getItemViewType accepts.
     */
    final override val footerViewType: Int
        get() = model!!.type

    final override fun bindFooterViewHolder(holder: RecyclerView.ViewHolder) {
        model!!.bindViewHolder(holder)
    }

    final override fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The holder keeps no view references, so each bind looks its views up by id.
        val view = model!!.createView(parent)
        return EmptyViewHolder(view)
    }

    /**
     * With 5 content items, the first call inserts position 5, and switching from a message
     * reports a change at 5. ProgressModel keeps identity equality, so only the shared DEFAULT
     * counts as unchanged.
     */
    fun showProgress() {
        val model = ProgressModel.DEFAULT
        if (this.model == null) {
            this.model = model
            notifyItemRangeInserted(contentCount, 1)
        } else if (this.model != model) {
            this.model = model
            notifyItemRangeChanged(contentCount, 1)
        }
    }

    /**
     * Two MessageModels with equal text and textRes compare equal, so showing the same message
     * again sends no notification.
     */
    fun showMessage(model: MessageModel) {
        if (this.model == null) {
            this.model = model
            notifyItemRangeInserted(contentCount, 1)
        } else if (this.model != model) {
            this.model = model
            notifyItemRangeChanged(contentCount, 1)
        }
    }

    class EmptyViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view)

    open class ProgressModel : Model {
        override val type = 2

        override val layoutRes = R.layout.item_progress

        override fun bindViewHolder(holder: RecyclerView.ViewHolder) {}

        companion object {
            @JvmField
            val DEFAULT = ProgressModel()
        }
    }

    /**
     * The single-argument constructor sets textRes to 0 and relies on text.
     */
    open class MessageModel(@param:StringRes val textRes: Int, val text: CharSequence?) : Model {
        constructor(text: CharSequence) : this(0, text)

        override val type = 3

        override val layoutRes = R.layout.item_message

        override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
            // The layout must contain a TextView with id android.R.id.text1.
            val textView = holder.itemView.findViewById<TextView>(android.R.id.text1)
            // A non-null text wins, and textRes is used only when text is null.
            if (text != null) {
                textView.text = text
            } else {
                textView.setText(textRes)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageModel) return false
            val that = other as MessageModel?
            if (text != that!!.text) return false
            if (textRes != that.textRes) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (text != null) text.hashCode() else 0
            result = 31 * result + textRes
            return result
        }
    }

    /**
     * Equality depends only on the listener. hashCode mixes in the two string resource ids, which
     * are the same for every instance, so it stays consistent with equals.
     */
    open class ErrorModel(val listener: View.OnClickListener) : Model {
        override val type = 1

        override val layoutRes = R.layout.item_error

        override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
            val itemView = holder.itemView
            val messageView = itemView.findViewById<TextView>(android.R.id.text1)
            // The layout must contain text1 and button1, and the listener is attached on every
            // bind.
            val buttonView = itemView.findViewById<Button>(android.R.id.button1)

            messageView.setText(R.string.error_occurred)
            buttonView.setText(R.string.repeat)
            buttonView.setOnClickListener(listener)
        }

        override fun hashCode(): Int {
            var result = R.string.error_occurred
            result = 31 * result
            result = 31 * result + R.string.repeat
            result = 31 * result + listener.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorModel) return false
            val that = other as ErrorModel?
            if (listener != that!!.listener) return false
            return true
        }
    }

    interface Model {
        val type: Int

        @get:LayoutRes
        val layoutRes: Int

        fun bindViewHolder(holder: RecyclerView.ViewHolder)

        /**
         * Inflating with attachToRoot false lets RecyclerView attach the view, while parent still
         * supplies layout params.
         */
        fun createView(parent: ViewGroup): View {
            val context = parent.context
            val inflater = LayoutInflater.from(context)
            return inflater.inflate(layoutRes, parent, false)
        }
    }
}
