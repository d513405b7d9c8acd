/*
 * Abstract data binding for the detail_header_part_common_price layout, exposing its single price
 * TextView. inflate and bind return whichever concrete binding the data binding library maps to
 * that layout. No bindable variables are declared, so a binding holds only the view reference.
 */
package cz.o2.domobilu.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailHeaderPartCommonPriceBinding extends ViewDataBinding {

  /**
   * Assigned in the static block, so it is not a compile-time constant; DetailHeaderBinding
   * reading it triggers this class's static initialization.
   */
  public static final int INIT_MARKER;

  @NonNull
  public final TextView priceText;

  static {
    INIT_MARKER = 0;
  }

  public DetailHeaderPartCommonPriceBinding(DataBindingComponent _bindingComponent, View _root,
      TextView priceText) {
    super(_bindingComponent, _root, 0);
    this.priceText = priceText;
  }

  @NonNull
  public static DetailHeaderPartCommonPriceBinding bind(@NonNull View view) {
    return (DetailHeaderPartCommonPriceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.detail_header_part_common_price);
  }

  @NonNull
  public static DetailHeaderPartCommonPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHeaderPartCommonPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.detail_header_part_common_price, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
