package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the voucher-redeem dialog, exposing only the code input beside its ScrollView
 * root.
 */
public final class DialogVoucherRedeemBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final EditText codeInput;

  public DialogVoucherRedeemBinding(@NonNull ScrollView rootView, @NonNull EditText codeInput) {
    this.rootView = rootView;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
