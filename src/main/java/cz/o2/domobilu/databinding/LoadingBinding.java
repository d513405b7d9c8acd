package cz.o2.domobilu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.o2.domobilu.R;

/**
 * Data binding for R.layout.loading with one variable, loading, that drives root visibility.
 */
public abstract class LoadingBinding extends ViewDataBinding {
    public static LoadingBinding bind(@NonNull View root) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // The result is cast to LoadingBinding, so root must come from the loading layout.
        return (LoadingBinding) ViewDataBinding.e(root, R.layout.loading);
    }

    /**
     * May be null; the implementation treats null the same as false.
     */
    @Bindable
    public Boolean mLoading;

    public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLoading(@Nullable Boolean loading);
}
