/*
 * Binds the message layout's text to its single TextView through dirty flags. invalidateAll
 * replaces pendingFlags with 0x2, setMessage ORs in 0x1, and both then request a rebind.
 * executeBindings takes and clears the flags under the object's lock and applies the text with
 * setTextOrHide when either bit is set. setVariable routes variable ID 9 to setMessage.
 */
package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.o2.active.tools.ViewBindingsAdapterKt;

public class MessageBindingImpl extends MessageBinding  {


    @NonNull
    public final TextView messageView;

    public MessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1,  null, null);
        this.messageView = (TextView) bindings[0];
        this.messageView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the current text even if
        // setMessage is never called.
        invalidateAll();
    }
    // 0x1: message text changed, 0x2: everything invalidated
    public long pendingFlags = -1;
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The base was built with zero local fields, so no observed field ever reports a change here.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {

        return false ;
    }

    @Override
    public final void setMessage(@Nullable final CharSequence text) {
        this.mText = text;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long pendingFlags = 0;
        // Copying and clearing the flags together under the lock means a setMessage that arrives
        // during the bind sets a fresh bit and triggers its own rebind, so it is not lost.
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        CharSequence text = this.mText;


        // Example: after only setMessage, the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text
        // is applied; with flags 0 the view is left unchanged.
        if ((pendingFlags & 0x3L) != 0) {



                ViewBindingsAdapterKt.setTextOrHide(this.messageView, text);
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other ID returns false to signal the variable is not handled; a value for ID 9 that
        // is not a CharSequence throws ClassCastException.
        if (9 == variableId) {
            setMessage((CharSequence) variable);
            return true;
        }
        return false;
    }
}
