/*
 * Binds one Audiobook's title, authors and two price values onto the purchase layout. setAudiobook
 * and invalidateAll set dirty bits 0x1 and 0x2 and request a rebind. executeBindings takes and
 * clears those bits under the object lock, reads the four values when either bit is set, and
 * writes them out. Prices go to ViewBindingsAdapterKt.setCountOrHide as ints, and texts go to
 * TextViewBindingAdapter.
 */
package cz.o2.domobilu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.o2.active.entities.Audiobook;
import cz.o2.active.tools.ViewBindingsAdapterKt;

public class FragmentTvAudiobookPurchaseBindingImpl extends FragmentTvAudiobookPurchaseBinding  {

    /**
     * Maps view ids to slots 5 to 15 of the 16-slot bindings array. Slots 0 to 4 are found through
     * layout tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427941, 5);
        sViewsWithIds.put(2131428058, 6);
        sViewsWithIds.put(2131428564, 7);
        sViewsWithIds.put(2131428771, 8);
        sViewsWithIds.put(2131427694, 9);
        sViewsWithIds.put(2131428034, 10);
        sViewsWithIds.put(2131428751, 11);
        sViewsWithIds.put(2131428752, 12);
        sViewsWithIds.put(2131428753, 13);
        sViewsWithIds.put(2131428023, 14);
        sViewsWithIds.put(2131428027, 15);
    }

    public FragmentTvAudiobookPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views indexed by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentTvAudiobookPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are used as 9 purchase button, 5 content layout, 0 price layout, 3 CZK price, 7
        // icon, 2 authors, 1 title and 4 common price. They must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // Clears the layout tags that the five bound views carried, so their tags are free
        // afterwards.
        this.priceLayout.setTag(null);
        this.priceCzkView.setTag(null);
        this.commonPriceLabel.setTag(null);
        this.authorsView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are written even if setAudiobook is never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setAudiobook(@Nullable Audiobook Audiobook) {
        this.mAudiobook = Audiobook;
        synchronized(this) {
            // The lock keeps this OR from racing with the take-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change is handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step lets a change made during this pass set
        // a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int AudiobookPriceCzk = 0;
        int AudiobookPriceCommon = 0;
        java.lang.String AudiobookAuthorsString = null;
        cz.o2.active.entities.Audiobook Audiobook = mAudiobook;
        java.lang.String AudiobookTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Audiobook, both prices stay 0 and both texts stay null. An unset
                // binding therefore sends 0 to setCountOrHide for each price.
                if (Audiobook != null) {
                    // read Audiobook.priceCzk
                    AudiobookPriceCzk = Audiobook.getPriceCzk();
                    // read Audiobook.priceCommon
                    AudiobookPriceCommon = Audiobook.getPriceCommon();
                    // read Audiobook.authorsString
                    AudiobookAuthorsString = Audiobook.getAuthorsString();
                    // read Audiobook.title
                    AudiobookTitle = Audiobook.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Each price is passed as a plain int, and what appears for 0 is left to the adapter.
            ViewBindingsAdapterKt.setCountOrHide(this.priceCzkView, AudiobookPriceCzk);
            ViewBindingsAdapterKt.setCountOrHide(this.commonPriceLabel, AudiobookPriceCommon);
            TextViewBindingAdapter.setText(this.authorsView, AudiobookAuthorsString);
            TextViewBindingAdapter.setText(this.titleView, AudiobookTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1 is recognised. Any other id returns false without touching state.
        if (1 == variableId) {
            setAudiobook((Audiobook) variable);
            return true;
        }
        return false;
    }
}
