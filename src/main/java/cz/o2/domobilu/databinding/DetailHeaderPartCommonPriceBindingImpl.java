package cz.o2.domobilu.databinding;

import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Dirty tracking for the price part, guarded by the instance lock.
 */
public class DetailHeaderPartCommonPriceBindingImpl extends DetailHeaderPartCommonPriceBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Keys are view ids, registered once when the class loads.
        sViewsWithIds.put(2131427694, 1);
        sViewsWithIds.put(2131427693, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // A long write is not atomic without a lock, so clearing under the same lock that
                // hasPendingBindings() reads under avoids a torn value.
                mDirtyFlags = 0x0L;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            // This replaces the flags with bit one rather than OR-ing it in, so any earlier
            // pending bits are dropped.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    public DetailHeaderPartCommonPriceBindingImpl(DataBindingComponent bindingComponent, View root, TextView priceText) {
        super(bindingComponent, root, priceText);
    }

    public DetailHeaderPartCommonPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, DetailHeaderPartCommonPriceBindingImpl.sViewsWithIds));
    }

    private DetailHeaderPartCommonPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[2]);
        // map the views of the layout, then build and tag the binding
        // mapBindings fills one slot per counted view (3 here). Slot 0 is the root
        // LinearLayout, whose tag is cleared below.
        // -1L sets every bit, so each expression of the binding counts as changed
        // on its first evaluation.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches the binding to its root view.
        setRootTag(root);
        // Runs only after every tag is cleared and the root is tagged; each case
        // keeps this order.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
