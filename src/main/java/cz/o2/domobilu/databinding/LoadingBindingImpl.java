/*
 * Implements the loading binding. setLoading, or setVariable with id 7, stores the value, marks
 * bit 0 dirty and requests a rebind; executeBindings later applies the value to the root through
 * setVisible. Setters, invalidateAll and the binding pass read and change the dirty flags only
 * while holding the lock on this.
 */
package cz.o2.domobilu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.o2.domobilu.R;

public class LoadingBindingImpl extends LoadingBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps the progress bar id to slot 1 of the bindings array; slot 0 is the root, which is
        // why mapBindings is asked for two slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // Bit 0: loading changed, bit 1: full rebind requested.
    public long dirtyFlags = -1L;

    public LoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        final ProgressBar progress = (ProgressBar) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the initial all-ones flags with 0x2, so the first executeBindings() pass still runs the
        // visibility update.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setLoading that arrives during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = false;
        java.lang.Boolean loadingJavaLangObjectNullBoolean = mLoading;

        // A null loading counts as false: after setLoading(null) the flags are 0x1, which masked
        // with 0x3 is non-zero, so setVisible is called with false.
        loading = loadingJavaLangObjectNullBoolean != null ? loadingJavaLangObjectNullBoolean : false;
        if ((dirtyFlags & 0x3L) != 0) {
            cz.o2.active.tools.ViewBindingsAdapterKt.setVisible(this.mboundView0, loading);
        }
    }

    @Override
    public final void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7 is handled, and its value must be a Boolean or null. Any other id
        // returns false to tell the caller the variable was not taken.
        if (7 == variableId) {
            setLoading((Boolean) variable);
            return true;
        }
        return false;
    }
}
