/*
 * Abstract data binding for the dialog_purchase_header layout, with a bindable PurchaseHeaderPart.
 * Its views are a title TextView, an image FrameLayout, an aspect-locked cover image, and product
 * subtitle and title TextViews. DialogBuyAsGiftBinding binds its included header view through the
 * bind method here. The header value is assigned with the abstract setPurchaseHeader and read back
 * from the public field by getPurchaseHeader.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.o2.active.tools.PurchaseHeaderPart;
import cz.o2.active.widget.AspectLockedImageView;

public abstract class DialogPurchaseHeaderBinding extends ViewDataBinding {

  /**
   * Assigned in the static block, so it is not a compile-time constant, and reading it from
   * another class initializes this class.
   */
  public static final int INIT_MARKER;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final AspectLockedImageView coverImage;

  @NonNull
  public final TextView productSubtitleText;

  @NonNull
  public final TextView productTitleText;

  @Bindable
  public PurchaseHeaderPart mPurchaseHeader;

  static {
    INIT_MARKER = 0;
  }

  /**
   * Three TextViews sit in this list, in the order title (the price line), subtitle, product title; swapping them compiles
   * without error.
   */
  public DialogPurchaseHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleText, FrameLayout imageLayout, AspectLockedImageView coverImage,
      TextView productSubtitleText, TextView productTitleText) {
    // Zero observable local fields are tracked, so the base class keeps no field listeners for
    // this binding.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.imageLayout = imageLayout;
    this.coverImage = coverImage;
    this.productSubtitleText = productSubtitleText;
    this.productTitleText = productTitleText;
  }

  public abstract void setPurchaseHeader(@Nullable PurchaseHeaderPart purchaseHeader);

  @NonNull
  public static DialogPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_purchase_header, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPurchaseHeaderBinding bind(@NonNull View view) {
    // The view must be the root of a dialog_purchase_header layout, because the cast expects the
    // binding the library maps to that layout id.
    return (DialogPurchaseHeaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_purchase_header);
  }

  @Nullable
  public PurchaseHeaderPart getPurchaseHeader() {
    return mPurchaseHeader;
  }
}
