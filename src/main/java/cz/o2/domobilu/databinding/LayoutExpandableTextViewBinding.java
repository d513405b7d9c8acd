/*
 * Declares the abstract data-binding class for the expandable text layout, holding a bindable
 * Spanned text, with a concrete subclass supplying setText. Inflation and bind both go through
 * ViewDataBinding with the default binding component, and getText returns mText as stored.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutExpandableTextViewBinding extends ViewDataBinding {

    public static final int defaultState = 0;

    @Bindable
    public Spanned mText;

    public LayoutExpandableTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(@Nullable Spanned text);

  @NonNull
  public static LayoutExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and creates the binding in one step, honouring
    // attachToRoot itself rather than adding the view by hand.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_expandable_text_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutExpandableTextViewBinding bind(@NonNull View view) {
    // The result of the generic bind is cast to this type; the layout id selects which binding
    // class is created for the view.
    return (LayoutExpandableTextViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_expandable_text_view);
  }

  @Nullable
  public Spanned getText() {
    return mText;
  }
}
