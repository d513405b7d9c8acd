/*
 * Binds a TvAudiobookDetailInfoFragmentViewModel to the TV audiobook detail layout. Its audiobook
 * and audiobookResult LiveData supply the text fields, the cover, the play label and the
 * visibility of the loading, retry and action views. Setters and LiveData callbacks only OR bits
 * into dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object's lock and refreshes only the views that depend on them. Four OnClickListener
 * callbacks, created once with source ids 1 to 4, send clicks back into handleClick, which posts
 * Event objects on the view model's click LiveData.
 */
package cz.o2.domobilu.databinding

import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import cz.o2.active.clean.shared.data.Event
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.clean.tv.presentation.audiobookdetail.TvAudiobookDetailInfoFragmentViewModel
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Publisher
import cz.o2.active.tools.BindingUtil
import cz.o2.active.tools.loadCover
import cz.o2.active.tools.setVisibleIfSuccess
import cz.o2.domobilu.generated.callback.OnClickListener
import cz.o2.domobilu.tools.Tools

/**
 * The bindings array has 24 slots filled by mapBindings: slot 0 is the root DrawerLayout, slots 1
 * to 14 are tagged views, and slots 15 to 23 come from viewsWithIds. The fixed index-to-type casts
 * must match that layout.
 */
open class FragmentTvAudiobookDetailBindingImpl private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : FragmentTvAudiobookDetailBinding(bindingComponent, view, bindings[10] as Button, bindings[12] as TextView, bindings[11] as CardView, bindings[0] as DrawerLayout, bindings[23] as FragmentContainerView, bindings[14] as Group, bindings[1] as AppCompatImageView, bindings[5] as TextView, bindings[15] as ConstraintLayout, bindings[18] as TextView, bindings[4] as TextView, bindings[8] as Button, bindings[13] as ProgressBar, bindings[6] as TextView, bindings[7] as TextView, bindings[9] as Button, bindings[3] as TextView, bindings[2] as TextView), OnClickListener.Listener {
    // dirty bits: 1 audiobook, 2 audiobook result, 4 view model, 8 everything
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * Each callback holds this binding and a source id, and reports that id back through
     * handleClick.
     */
    @JvmField
    val retryClickCallback: OnClickListener?

    @JvmField
    val playClickCallback: OnClickListener?

    @JvmField
    val cardClickCallback: OnClickListener?

    @JvmField
    val actionClickCallback: OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, null, viewsWithIds))

    init {
        // mapBindings has already found these views through their tags, so the tags are cleared
        // once the views are held in fields.
        actionButton.tag = null
        descriptionView.tag = null
        cardView.tag = null
        drawerLayout.tag = null
        group.tag = null
        imageView.tag = null
        authorView.tag = null
        durationView.tag = null
        playButton.tag = null
        progressBar.tag = null
        sampleLabel.tag = null
        sampleView.tag = null
        retryButton.tag = null
        statusView.tag = null
        titleView.tag = null
        setRootTag(view)
        // The ids given here are the ones handleClick switches on: play 1, retry 2, action 3, card
        // 4.
        retryClickCallback = OnClickListener(this, 2)
        playClickCallback = OnClickListener(this, 1)
        cardClickCallback = OnClickListener(this, 4)
        actionClickCallback = OnClickListener(this, 3)
        // Sets bit 8, so the first executeBindings also attaches the click listeners, which
        // nothing else sets.
        invalidateAll()
    }

    /**
     * The view model is read at click time, so a click before setViewModel, or after it is set to
     * null, does nothing. Play sends the current audiobook, and nothing while none is loaded.
     */
    final override fun handleClick(sourceId: Int) {
        val viewModel = this.mViewModel
        // The source id arrives from the OnClickListener built with that number in init.
        when (sourceId) {
            1 -> viewModel?.audiobook?.value?.let { viewModel.playClickEvent.setValue(Event(it)) }
            2 -> if (viewModel != null) viewModel.retryClickEvent.setValue(Event(Unit))
            3 -> if (viewModel != null) viewModel.actionClickEvent.setValue(Event(Unit))
            4 -> if (viewModel != null) viewModel.cardClickEvent.setValue(Event(Unit))
        }
    }

    /**
     * Any bit left in dirtyFlags means a rebind is still owed.
     */
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Bit 8 is included in every mask tested in executeBindings, so a full invalidation refreshes
     * every view and reattaches the listeners.
     */
    final override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 for audiobook and 1 for
     * audiobookResult. Returning true asks for a rebind.
     */
    final override fun onFieldChange(localFieldId: Int, data: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 -> onChangeViewModelAudiobook(data as LiveData<*>?, fieldId)
        1 -> onChangeViewModelAudiobookResult(data as LiveData<*>?, fieldId)
        else -> false
    }

    /**
     * fieldId 0 is a change of the LiveData value itself. It marks bit 1, which makes the detail
     * views rebind.
     */
    private fun onChangeViewModelAudiobook(data: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this@FragmentTvAudiobookDetailBindingImpl) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Marks bit 2, which makes the loading, group and button visibility rebind.
     */
    private fun onChangeViewModelAudiobookResult(data: LiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this@FragmentTvAudiobookDetailBindingImpl) {
                    dirtyFlags = dirtyFlags or 2L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Bit 4 falls inside every data mask, so a new view model refreshes all data-driven views,
     * while the listeners stay as they are. Property id 11 matches the id accepted by setVariable.
     */
    final override fun setViewModel(topViewModel: TvAudiobookDetailInfoFragmentViewModel?) {
        this.mViewModel = topViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(11)
        requestRebind()
    }

    final override fun executeBindings() {
        var dirty = 0L
        // Taking the bits and zeroing them under the lock means a change that arrives during
        // binding sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = this.mViewModel
        var audiobook: Audiobook? = null
        var narratorsString: String? = null
        var description: Spanned? = null
        var durationFormatDuration: String? = null
        var publishYear: String? = null
        var publisherTitle: String? = null
        var playButtonLabel: String? = null
        var statusViewAuthorsString: String? = null
        var resultData: LoadableResult<Audiobook>? = null
        var isPurchased = false
        var notPurchased = false
        var audiobookTitle: String? = null
        // Mask 0xf covers all four bits, so the LiveData are re-registered and read whenever
        // anything changed.
        if (dirty and 0xfL != 0L) {
            val dataAudiobook = viewModel?.audiobook
            val dataAudiobookResult = viewModel?.audiobookResult

            // Registration replaces any earlier observer in slots 0 and 1, so after a view model
            // swap only the new LiveData trigger onFieldChange.
            updateLiveDataRegistration(0, dataAudiobook)
            updateLiveDataRegistration(1, dataAudiobookResult)
            audiobook = dataAudiobook?.value
            resultData = dataAudiobookResult?.value
            // Mask 0xd is audiobook, view model or everything. For example, a lone result change
            // (dirty 2) gives 0, so the texts and cover keep their current values.
            val detailDirty = dirty and 0xdL
            if (detailDirty != 0L) {
                var descriptionAudiobook: String? = null
                var publisher: Publisher? = null
                var audiobookPublishDateString: String? = null
                var length = 0
                if (audiobook != null) {
                    descriptionAudiobook = audiobook.description
                    audiobookTitle = audiobook.title
                    audiobookPublishDateString = audiobook.getPublishDateString()
                    publisher = audiobook.getPublisher()
                    length = audiobook.getLength()
                    narratorsString = audiobook.getNarratorsString()
                    statusViewAuthorsString = audiobook.authorsString
                }
                // With no audiobook, description stays null and is still passed to parseHtml.
                description = BindingUtil.parseHtml(descriptionAudiobook)
                // Without an audiobook, length stays 0, so the duration view shows the formatting
                // of zero.
                durationFormatDuration = Tools.formatDuration(durationView.context, length)
                // only the year part of the publish date is shown
                publishYear = audiobookPublishDateString?.substring(0, 4)
                publisherTitle = publisher?.title
            }
            // Without an audiobook the item counts as not purchased.
            isPurchased = audiobook?.isPurchased ?: false
            if (detailDirty != 0L) {
                dirty = dirty or if (isPurchased) 32L else 16L
            }
            notPurchased = !isPurchased
            if (dirty and 0xdL != 0L) {
                // Chooses between two string resources by purchase state. With no audiobook, the
                // second one is used.
                playButtonLabel = playButton.resources.getString(if (isPurchased) 2132083553 else 2132083555)
            }
        }
        // Only full invalidation (bit 8) attaches listeners. The callbacks themselves read the
        // view model at click time, so they need no rebinding.
        if (dirty and 0x8L != 0L) {
            actionButton.setOnClickListener(actionClickCallback)
            cardView.setOnClickListener(cardClickCallback)
            playButton.setOnClickListener(playClickCallback)
            retryButton.setOnClickListener(retryClickCallback)
        }
        if (dirty and 0xfL != 0L) {
            // A null result is passed as Loading. The action button gets the inverse of the
            // purchase flag and the retry button gets the flag itself, so the two always receive
            // opposite values.
            setVisibleIfSuccess(actionButton, resultData ?: LoadableResult.Loading, notPurchased)
            setVisibleIfSuccess(retryButton, resultData ?: LoadableResult.Loading, isPurchased)
        }
        if (dirty and 0xdL != 0L) {
            TextViewBindingAdapter.setText(descriptionView, description)
            loadCover(imageView, audiobook)
            TextViewBindingAdapter.setText(authorView, narratorsString)
            TextViewBindingAdapter.setText(durationView, durationFormatDuration)
            TextViewBindingAdapter.setText(playButton, playButtonLabel)
            TextViewBindingAdapter.setText(sampleLabel, publishYear)
            TextViewBindingAdapter.setText(sampleView, publisherTitle)
            TextViewBindingAdapter.setText(statusView, statusViewAuthorsString)
            TextViewBindingAdapter.setText(titleView, audiobookTitle)
        }
        // Mask 0xe is result, view model or everything. A change of only the audiobook (dirty 1)
        // leaves these two views untouched.
        if (dirty and 0xeL != 0L) {
            // The group is made INVISIBLE rather than GONE, so it keeps its layout space. The
            // progress bar is GONE for every state but Loading, including a null result.
            group.visibility = if (resultData !is LoadableResult.Success) View.INVISIBLE else View.VISIBLE
            progressBar.visibility = if (resultData is LoadableResult.Loading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Maps view ids to slots 15 to 23 of the bindings array for views that mapBindings finds by id
     * rather than by tag.
     */
    companion object {
        // view ids mapped to their binding indexes
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(2131428149, 15)
            viewsWithIds.put(2131428058, 16)
            viewsWithIds.put(2131428771, 17)
            viewsWithIds.put(2131428189, 18)
            viewsWithIds.put(2131428115, 19)
            viewsWithIds.put(2131428559, 20)
            viewsWithIds.put(2131428023, 21)
            viewsWithIds.put(2131428027, 22)
            viewsWithIds.put(2131427826, 23)
        }
    }

    /**
     * Only variable id 11, the view model, is accepted. Any other id returns false and changes
     * nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
      when (variableId) {
        11 -> setViewModel(variable as TvAudiobookDetailInfoFragmentViewModel?)
        else -> return false
      }
      return true
    }
}
