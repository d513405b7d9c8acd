/*
 * Finds the logout button, an error label and the msisdn text under the ConstraintLayout root of
 * the TV account layout. inflate always finishes through bind, which checks the three views in
 * order and throws an exception naming the first one missing.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentTvMyAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button logoutButton;
  @NonNull
  public final TextView errorLabel;
  @NonNull
  public final TextView msisdn;


  /**
   * errorLabel and msisdn are both TextViews, so swapping their positions would compile but bind
   * the wrong views.
   */
  public FragmentTvMyAccountBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button logoutButton, @NonNull TextView errorLabel,
      @NonNull TextView msisdn) {
    this.msisdn = msisdn;
    this.rootLayout = rootLayout;
    this.logoutButton = logoutButton;
    this.errorLabel = errorLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentTvMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view hands bind the layout's own root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_tv_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the failing lookup. For example, a missing error_label stops
    // the checks before msisdn is searched.
    missingId: {
      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.error_label;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.msisdn;
      TextView msisdn = ViewBindings.findChildViewById(rootView, id);
      if (msisdn == null) {
        break missingId;
      }

      // The cast fails if the root is not a ConstraintLayout.
      return new FragmentTvMyAccountBinding((ConstraintLayout) rootView, logoutButton, errorLabel, msisdn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the missing view's resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
