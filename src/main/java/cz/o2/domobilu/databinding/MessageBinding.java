package cz.o2.domobilu.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The bound text lives in mText; subclasses write it and schedule the rebind in setMessage.
 */
public abstract class MessageBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  @Bindable
  public CharSequence mText;

  public MessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMessage(@Nullable CharSequence text);
}
