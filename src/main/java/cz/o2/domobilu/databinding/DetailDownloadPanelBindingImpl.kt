/*
 * Binds a panel of download and purchase buttons to an Item, optional ScreenModifications and a
 * click handler. Setting the item or the screen modifications marks a dirty bit and requests a
 * rebind. executeBindings then derives downloadable, purchasable and preview flags from the item,
 * sets button visibility and fills the purchase label, pulling user services from the Hilt
 * application component when no custom label is given. All seven click listeners are attached on a
 * full rebind and forward through handleClick to whatever handler is set at click time. No
 * observable fields are registered, so only the setters trigger rebinds.
 */
package cz.o2.domobilu.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import cz.o2.active.clean.di.entrypoint.UserEntryPoint
import cz.o2.active.clean.shared.data.createPurchaseOption
import cz.o2.active.clean.shared.data.isDownloadable
import cz.o2.active.clean.shared.presentation.DetailDownloadPanelClickHandler
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.ScreenModifications
import cz.o2.active.tools.BindingUtil
import cz.o2.active.tools.setVisible
import cz.o2.domobilu.generated.callback.OnClickListener
import dagger.hilt.android.EntryPointAccessors

/**
 * bindings[0] is the root RelativeLayout; init clears its tag, but the superclass does not receive
 * it.
 */
class DetailDownloadPanelBindingImpl private constructor(
  component: DataBindingComponent?, view: View, bindings: Array<Any?>
) : DetailDownloadPanelBinding(
  component, view,
  bindings[7] as LinearLayout, // cancelButton
  bindings[2] as Button, // pauseButton
  bindings[3] as Button, // resumeButton
  bindings[4] as Button, // deleteButton
  bindings[6] as ImageButton, // panelLayout
  bindings[5] as Button, // retryButton
  bindings[1] as Button, // openButton
  bindings[9] as LinearLayout // progressLayout
), OnClickListener.Listener {

  /**
   * mapBindings fills 10 slots, and slots 8 and 9 come from sViewsWithIds by resource id.
   */
  constructor(component: DataBindingComponent?, view: View) : this(
    component, view,
    ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds)
  )

  /**
   * Bits: 0x1 is the item, 0x2 the screen modifications, 0x4 the click handler and 0x8 a full
   * rebind. The -1 start value is replaced by invalidateAll in init.
   */
  @JvmField
  var mDirtyFlags: Long = -1

  @JvmField
  val mCallback7: OnClickListener

  @JvmField
  val mCallback4: OnClickListener

  @JvmField
  val mCallback2: OnClickListener

  @JvmField
  val mCallback6: OnClickListener

  @JvmField
  val mCallback5: OnClickListener

  @JvmField
  val mCallback3: OnClickListener

  @JvmField
  val mCallback1: OnClickListener

  init {
    cancelButton.setTag(null)
    pauseButton.setTag(null)
    resumeButton.setTag(null)
    deleteButton.setTag(null)
    panelLayout.setTag(null)
    (bindings[0] as RelativeLayout).setTag(null)
    retryButton.setTag(null)
    openButton.setTag(null)
    setRootTag(view)
    // The numbers 1 to 7 are the viewIds that handleClick receives. The callbacks are built before
    // invalidateAll so the first pass can attach them.
    mCallback7 = OnClickListener(this, 7)
    mCallback4 = OnClickListener(this, 4)
    mCallback2 = OnClickListener(this, 2)
    mCallback6 = OnClickListener(this, 6)
    mCallback5 = OnClickListener(this, 5)
    mCallback3 = OnClickListener(this, 3)
    mCallback1 = OnClickListener(this, 1)
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        return mDirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(this) {
        // 8 is the full-rebind bit. Both 0x9 and 0xb match it, and the listener block tests it
        // alone.
        mDirtyFlags = 8
    }
    requestRebind()
  }

  public override fun onFieldChange(
    localFieldId: Int, obj: Any?, fieldChangeType: Int
  ): Boolean {
    // No observable fields are registered, so there is no change to react to.
    return false
  }

  override fun setScreenModifications(screenModifications: ScreenModifications?) {
    this.mScreenModifications = screenModifications
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(10)
    requestRebind()
  }

  override fun setItem(item: Item?) {
    this.mItem = item
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(8)
    requestRebind()
  }

  override fun setClickHandler(clickHandler: DetailDownloadPanelClickHandler?) {
    this.mClickHandler = clickHandler
    synchronized(this) {
        // No mask in executeBindings tests 0x4. handleClick reads mClickHandler when a click
        // arrives, so a new handler needs no view update.
        mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(2)
    requestRebind()
  }

  public override fun executeBindings() {
    var itemIsDownloadable: Boolean
    var itemIsPurchasable: Boolean
    var itemShowsPreview: Boolean
    val dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val item = mItem
    val screenModifications = mScreenModifications
    // 0x9 covers a new item or a full rebind; a screenModifications change alone (0x2) leaves
    // these flags at false. For example, an item with priceCzk 0 is never purchasable, and neither
    // is an RBT item with a positive price, so in both cases cancelButton is hidden below.
    if ((dirtyFlags and 0x9L) != 0L) {
      // read item.isDownloadable()
      itemIsDownloadable = item.isDownloadable()
      // read (item != null) && (!item.isDownloadable()) && (item.priceCzk > 0) && (item.type != RBT)
      itemIsPurchasable = item != null && !item.isDownloadable() &&
        item.priceCzk > 0 && item.type != ItemType.RBT

      // Preview visibility is left to BindingUtil, which gets the root view's context.
      itemShowsPreview = BindingUtil.shouldShowPreview(root.context, item)
    } else {
        itemIsDownloadable = false
        itemIsPurchasable = false
        itemShowsPreview = false
    }
    if ((dirtyFlags and 0x8L) != 0L) {
        cancelButton.setOnClickListener(mCallback7)
        pauseButton.setOnClickListener(mCallback2)
        resumeButton.setOnClickListener(mCallback3)
        deleteButton.setOnClickListener(mCallback4)
        panelLayout.setOnClickListener(mCallback6)
        retryButton.setOnClickListener(mCallback5)
        openButton.setOnClickListener(mCallback1)
    }
    if ((dirtyFlags and 0x9L) != 0L) {
        // cancelButton follows purchasability, resumeButton follows downloadability and openButton
        // follows the preview flag.
        setVisible(cancelButton, itemIsPurchasable)

        setVisible(resumeButton, itemIsDownloadable)

        setVisible(openButton, itemShowsPreview)
    }
    // 0xb also matches when only the screen modifications change, because they can change the
    // label. A null item leaves pauseButton as it was.
    if ((dirtyFlags and 0xbL) != 0L) {
          if (item != null) {
            // pauseButton is shown only for an item that is not downloadable, and only then does
            // it get a label.
            pauseButton.visibility = if (item.isDownloadable()) View.GONE else View.VISIBLE
            if (!item.isDownloadable()) {
              // read screenModifications?.purchaseButtonText
              val screenModificationsPurchaseButtonText = screenModifications?.purchaseButtonText

              if (screenModificationsPurchaseButtonText != null) {
                pauseButton.text = screenModificationsPurchaseButtonText
              } else {
                // without a custom text the purchase option supplies the button title
                val context = pauseButton.context
                // This binding is not injected, so on every such pass the user manager and user
                // repository come from the application's Hilt entry point; hasSession is passed to
                // getTitle.
                val entryPoint = EntryPointAccessors.fromApplication(context, UserEntryPoint::class.java)
                val userManager = entryPoint.getUserManager()
                pauseButton.text = item.createPurchaseOption(userManager, entryPoint.getUserRepository())
                  .getTitle(pauseButton.context, userManager.hasSession())
              }
            }
          }
    }
  }

  /**
   * viewId 1 is preview, 2 purchase, 3 download, 4 repurchase, 5 pause, 6 cancel, 7 gift. A null handler
   * ignores the click.
   */
  override fun handleClick(viewId: Int) {
    // Ids without a case do nothing.
    when (viewId) {
      1 -> {
        // localize variables for thread safety
        val clickHandler = mClickHandler
        if (clickHandler != null) {
          clickHandler.onPreviewClick()
        }
      }
      2 -> {
        // localize variables for thread safety
        val clickHandler = mClickHandler
        if (clickHandler != null) {
          clickHandler.onPurchaseClick()
        }
      }
      3 -> {
        // localize variables for thread safety
        val clickHandler = mClickHandler
        if (clickHandler != null) {
          clickHandler.onDownloadClick()
        }
      }
      4 -> {
        // localize variables for thread safety
        val clickHandler = mClickHandler
        if (clickHandler != null) {
          clickHandler.onRepurchaseClick()
        }
      }
      5 -> {
        // localize variables for thread safety
        val clickHandler = mClickHandler
        if (clickHandler != null) {
          clickHandler.onPauseClick()
        }
      }
      6 -> {
        // localize variables for thread safety
        val clickHandler = mClickHandler
        if (clickHandler != null) {
          clickHandler.onCancelClick()
        }
      }
      7 -> {
        // localize variables for thread safety
        val clickHandler = mClickHandler
        if (clickHandler != null) {
          clickHandler.onGiftClick()
        }
      }
    }
  }

  companion object {

    // view ids mapped to their binding indices
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      sViewsWithIds.put(2131427412, 8)
      sViewsWithIds.put(2131428676, 9)
    }
  }

  /**
   * Ids 10, 8 and 2 go to the typed setters, the same ids those setters pass to
   * notifyPropertyChanged; any other id returns false.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    when (variableId) {
      10 -> setScreenModifications(variable as ScreenModifications?)
      8 -> setItem(variable as Item?)
      2 -> setClickHandler(variable as DetailDownloadPanelClickHandler?)
      else -> return false
    }
    return true
  }
}
