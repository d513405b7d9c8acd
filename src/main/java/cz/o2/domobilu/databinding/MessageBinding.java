/*
 * Abstract data-binding base for the message layout. It holds the bindable text and leaves
 * setMessage to a subclass. Its static inflate overloads and bind all go through ViewDataBinding
 * with the default binding component and R.layout.message.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MessageBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  /**
   * Written by the subclass's setMessage and read by getText and executeBindings; it stays null
   * until a message is set.
   */
  @Bindable
  public CharSequence mText;

  public MessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMessage(@Nullable CharSequence text);

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view tree itself.
   */
  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.message, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageBinding bind(@NonNull View view) {
    return (MessageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.message);
  }

  @Nullable
  public CharSequence getText() {
    return mText;
  }
}
