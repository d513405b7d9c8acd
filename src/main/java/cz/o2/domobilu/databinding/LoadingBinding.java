/*
 * Declares the abstract data-binding class for the loading layout. Its root LinearLayout is kept
 * as loadingLayout, and its nullable Boolean variable is held in mLoading. bind and inflate go
 * through ViewDataBinding with the default component, and LoadingBindingImpl turns setLoading
 * calls into visibility updates.
 */
package cz.o2.domobilu.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.o2.domobilu.R;

public abstract class LoadingBinding extends ViewDataBinding {
    public static LoadingBinding bind(@NonNull View root) {
        // Casts the generic result, with R.layout.loading choosing which binding class is created.
        return (LoadingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.loading);
    }

    @Bindable
    public Boolean mLoading;

    /**
     * The layout's root, shown while loading.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        // The root passed in must be a LinearLayout, or construction fails with
        // ClassCastException.
        this.loadingLayout = (LinearLayout) _root;
    }

    public abstract void setLoading(@Nullable Boolean loading);

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.loading, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }
}
