/*
 * Binds the detail header layout by looking up child views by numeric id, one at a time, and keeps
 * only the root, divider, text part binding and image. Every lookup is required: the first id that
 * finds no view ends the labeled block, and bind throws a NullPointerException naming that id's
 * resource. Two of the found views are included layouts, so they are passed to the data binding
 * bind methods of their own classes. The rest are plain view lookups.
 */
package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.o2.active.widget.AspectLockedImageView;

public final class DetailHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final DetailHeaderPartTextBinding textPart;

  @NonNull
  public final AspectLockedImageView image;

  public DetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull DetailHeaderPartTextBinding textPart,
      @NonNull AspectLockedImageView image) {
    this.rootView = rootView;
    this.divider = divider;
    this.textPart = textPart;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHeaderBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id whose view was
    // missing.
    int id;
    missingId: {
      id = 2131427492;
      Barrier beginBarrier = ViewBindings.findChildViewById(rootView, id);
      if (beginBarrier == null) {
        break missingId;
      }

      id = 2131427493;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131427695;
      View price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }
      // Reading this non-constant static forces DetailHeaderPartCommonPriceBinding to be
      // initialized before its bind is called.
      int priceInit = DetailHeaderPartCommonPriceBinding.INIT_MARKER;
      // The included price layout is bound but not kept.
      DetailHeaderPartCommonPriceBinding binding_price =
          DetailHeaderPartCommonPriceBinding.bind(price);

      id = 2131427781;
      View textPart = ViewBindings.findChildViewById(rootView, id);
      if (textPart == null) {
        break missingId;
      }
      // Same initialization effect for DetailHeaderPartTextBinding before its bind runs.
      int textPartInit = DetailHeaderPartTextBinding.INIT_MARKER;
      DetailHeaderPartTextBinding binding_textPart =
          DetailHeaderPartTextBinding.bind(textPart);

      id = 2131427815;
      ProgressBar waitingImage = ViewBindings.findChildViewById(rootView, id);
      if (waitingImage == null) {
        break missingId;
      }

      id = 2131428051;
      AspectLockedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131428054;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DetailHeaderBinding((LinearLayout) rootView, divider, binding_textPart, image);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
