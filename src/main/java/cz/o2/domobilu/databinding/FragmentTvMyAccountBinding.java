package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding holding one button; getRoot returns the ConstraintLayout given first to the
 * constructor.
 */
public final class FragmentTvMyAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  public FragmentTvMyAccountBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button actionButton, @NonNull TextView errorLabel) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
