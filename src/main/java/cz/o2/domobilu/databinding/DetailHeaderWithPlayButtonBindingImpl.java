/*
 * Each setter stores its variable, sets its dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the lock, pushes only the parts that changed, and then runs the
 * included text and price bindings. invalidateAll and hasPendingBindings also reach into both
 * includes, so a full rebind or a pending change in either include counts for this header.
 * setVariable routes variable IDs 5 and 8 to the two setters.
 */
package cz.o2.domobilu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.o2.active.entities.Item;
import cz.o2.active.tools.DetailHeaderPart;
import cz.o2.active.widget.AspectLockedImageView;
import cz.o2.domobilu.R;
import cz.o2.domobilu.tools.ImageLoader;

/**
 * Binds the detail header with a play button: the header texts go to the included text part and
 * the item's cover to the cover image. Dirty bits: 0x1 header part, 0x2 item, 0x4 full rebind.
 */
public class DetailHeaderWithPlayButtonBindingImpl extends DetailHeaderWithPlayButtonBinding {

    /**
     * The text and price parts are included in the ConstraintLayout (slot 1) as slots 3 and 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
                new String[] {"detail_header_part_text", "detail_header_part_common_price"},
                new int[] {3, 4},
                new int[] {R.layout.detail_header_part_text, R.layout.detail_header_part_common_price});
        // No views are mapped by ID, so every field comes from the numbered slots.
        sViewsWithIds = null;
    }

    /**
     * Starts at -1 with every bit set. invalidateAll replaces it with 0x4, and reads and writes
     * happen inside synchronized(this).
     */
    public long mDirtyFlags;

    @Nullable
    public Item mItem;

    public DetailHeaderWithPlayButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-element array from the view tree using sIncludes, and the private
        // constructor then takes slots 9, 4, 3, 2, 5 and 6 for the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DetailHeaderWithPlayButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (View) bindings[9], (DetailHeaderPartCommonPriceBinding) bindings[4],
                (DetailHeaderPartTextBinding) bindings[3], (AspectLockedImageView) bindings[2],
                (FrameLayout) bindings[5], (ViewAnimator) bindings[6]);
        // Twelve slots. Slots 3 and 4 hold bindings of included layouts rather than views.
        this.mDirtyFlags = -1L;
        // link the included bindings to their container
        if (this.priceLayout != null) {
            setContainedBinding(this.priceLayout);
        }
        if (this.textPart != null) {
            setContainedBinding(this.textPart);
        }
        // Clears the tags of the cover image and the two container layouts once they have been
        // mapped.
        this.coverImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Schedules the first bind as a full rebind.
        invalidateAll();
    }

    public DetailHeaderWithPlayButtonBindingImpl(DataBindingComponent bindingComponent, View root, View headerView,
            DetailHeaderPartCommonPriceBinding priceLayout, DetailHeaderPartTextBinding textPart,
            AspectLockedImageView coverImage, FrameLayout progressView, ViewAnimator playButtonAnimator) {
        super(bindingComponent, root, headerView, priceLayout, textPart, coverImage, progressView, playButtonAnimator);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x4 alone passes both checks in executeBindings, because the
            // masks 0x5 and 0x6 each contain it.
            mDirtyFlags = 0x4L;
        }
        // The includes are invalidated as well, so a full rebind also refreshes the text and price
        // parts.
        textPart.invalidateAll();
        priceLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; a header with no dirty bits still reports pending work while
        // either include has some.
        return textPart.hasPendingBindings() || priceLayout.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void setHeaderPart(@Nullable DetailHeaderPart headerPart) {
        this.mHeaderPart = headerPart;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 is the same ID that setVariable maps to the header part; setItem below uses 8 in the
        // same way.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setItem(@Nullable Item item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 == variableId) {
            setHeaderPart((DetailHeaderPart) variable);
            return true;
        }
        if (8 == variableId) {
            setItem((Item) variable);
            return true;
        }
        // Any other variable ID is refused with false.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared in one locked step, so a setter called during binding
            // sets its bit again and requests a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The text binds on bit 0x1 or on a full rebind (0x4); after setItem alone, 0x2 & 0x5 is
        // 0, so the text part is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            textPart.setHeaderPart(mHeaderPart);
        }
        // The cover loads on bit 0x2 or 0x4, and only for a non-null item; setting a null item
        // leaves the previous image in place.
        if ((dirtyFlags & 0x6L) != 0 && mItem != null) {
            ImageLoader.loadCover(getRoot().getContext(), mItem, coverImage, false, true);
        }
        // The includes run after this binding's own changes, so a header part set just above is
        // applied in the same pass.
        executeBindingsOn(textPart);
        executeBindingsOn(priceLayout);
    }
}
