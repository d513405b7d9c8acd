/*
 * Abstract data binding for the detail_header_part_text layout, with three TextViews for detail,
 * subtitle and title plus one bindable DetailHeaderPart. The value is assigned through the
 * abstract setHeaderPart and read back by getHeaderPart. DetailHeaderBinding and
 * DetailHeaderWithPlayButtonBinding embed this binding for their included text part.
 */
package cz.o2.domobilu.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.o2.active.tools.DetailHeaderPart;

public abstract class DetailHeaderPartTextBinding extends ViewDataBinding {

  public static final int INIT_MARKER;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public DetailHeaderPart mHeaderPart;

  static {
    INIT_MARKER = 0;
  }

  /**
   * All three views are TextViews passed positionally as detail, subtitle, then title; a reordered
   * call compiles but makes each field name the wrong view.
   */
  public DetailHeaderPartTextBinding(DataBindingComponent _bindingComponent, View _root,
      TextView detailText, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setHeaderPart(@Nullable DetailHeaderPart headerPart);

  @NonNull
  public static DetailHeaderPartTextBinding bind(@NonNull View view) {
    return (DetailHeaderPartTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.detail_header_part_text);
  }

  @NonNull
  public static DetailHeaderPartTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHeaderPartTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.detail_header_part_text, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public DetailHeaderPart getHeaderPart() {
    return mHeaderPart;
  }
}
