package cz.o2.domobilu.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data binding whose one variable is the Spanned text; subclasses implement setText.
 */
public abstract class LayoutExpandableTextViewBinding extends ViewDataBinding {

    public static final int defaultState = 0;

    @Bindable
    public Spanned mText;

    public LayoutExpandableTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Accepts null, so implementations must handle a missing text.
     */
    public abstract void setText(@Nullable Spanned text);
}
