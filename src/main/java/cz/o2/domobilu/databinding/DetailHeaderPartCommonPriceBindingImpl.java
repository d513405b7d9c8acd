package cz.o2.domobilu.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
    public final void f() {
        synchronized(this) {
                // A long write is not atomic without a lock, so clearing under the same lock that
                // j() reads under avoids a torn value.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean j() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void l() {
        synchronized(this) {
            // This replaces the flags with bit one rather than OR-ing it in, so any earlier
            // pending bits are dropped.
            mDirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    public DetailHeaderPartCommonPriceBindingImpl(DataBindingComponent bindingComponent, View root, TextView priceText) {
        super(bindingComponent, root, priceText);
    }

}
