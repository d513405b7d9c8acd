/*
 * One variable goes through the setter, dirty-bit and executeBindings cycle. setPurchaseHeader, or
 * setVariable with ID 6, stores the header and requests a rebind; executeBindings then writes its
 * title and subtitle to the two product TextViews. There are no included layouts, so invalidateAll
 * and hasPendingBindings look only at this binding's own bits.
 */
package cz.o2.domobilu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.o2.active.tools.PurchaseHeaderPart;
import cz.o2.active.widget.AspectLockedImageView;

/**
 * Binds the purchase dialog header: the title and subtitle of the header part. Dirty bits: 0x1
 * purchase header, 0x2 full rebind.
 */
public class DialogPurchaseHeaderBindingImpl extends DialogPurchaseHeaderBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags;

    public DialogPurchaseHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gets no include table, because this header has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DialogPurchaseHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[8], (FrameLayout) bindings[4],
                (AspectLockedImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[1]);
        // Nine slots; slot 0 is the root ConstraintLayout.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Only the two product texts are written by executeBindings, and their tags are cleared
        // here after mapping.
        this.productSubtitleText.setTag(null);
        this.productTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public DialogPurchaseHeaderBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleText,
            FrameLayout imageLayout, AspectLockedImageView coverImage, TextView productSubtitleText,
            TextView productTitleText) {
        super(bindingComponent, root, titleText, imageLayout, coverImage, productSubtitleText, productTitleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 alone causes a full refresh, because executeBindings tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // With no includes, only this binding's own bits count as pending work.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setPurchaseHeader(@Nullable PurchaseHeaderPart purchaseHeader) {
        this.mPurchaseHeader = purchaseHeader;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 6 is the same ID that setVariable maps to the purchase header.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            setPurchaseHeader((PurchaseHeaderPart) variable);
            return true;
        }
        // Any other variable ID is refused with false.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Either bit rebinds both texts; after invalidateAll, 0x2 & 0x3 is nonzero, so both are
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
            PurchaseHeaderPart header = mPurchaseHeader;
            // A null header passes null to setText, which empties both texts.
            TextViewBindingAdapter.setText(productTitleText, header != null ? header.getTitle() : null);
            TextViewBindingAdapter.setText(productSubtitleText, header != null ? header.getSubtitle() : null);
        }
    }
}
