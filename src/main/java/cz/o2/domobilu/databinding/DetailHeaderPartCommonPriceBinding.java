package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the included price part, holding just its text view.
 */
public abstract class DetailHeaderPartCommonPriceBinding extends ViewDataBinding {

  public static final int INIT_MARKER;

  @NonNull
  public final TextView priceText;

  static {
    INIT_MARKER = 0;
  }

  public DetailHeaderPartCommonPriceBinding(DataBindingComponent _bindingComponent, View _root,
      TextView priceText) {
    // Zero observable local fields, and no bindable variables are declared.
    super(_bindingComponent, _root, 0);
    this.priceText = priceText;
  }

  @NonNull
  public static DetailHeaderPartCommonPriceBinding bind(@NonNull View view) {
    return (DetailHeaderPartCommonPriceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.detail_header_part_common_price);
  }
}
