/*
 * Binds the voucher-redeem dialog layout, a ScrollView root with one code EditText. inflate
 * inflates the layout and optionally attaches the root. bind then looks up the code input and
 * either builds the binding or throws a NullPointerException naming the missing id.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static DialogVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attachment happens in addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_voucher_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoucherRedeemBinding bind(@NonNull View rootView) {
    // With a single lookup, a failure always reports the code_input id.
    int id;
    missingId: {
      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root throws ClassCastException.
      return new DialogVoucherRedeemBinding((ScrollView) rootView, codeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
