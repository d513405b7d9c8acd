/*
 * Holds the views of the TV audiobook purchase layout and the bound Audiobook variable, with
 * static helpers that inflate or bind the layout through the default binding component. Passing 0
 * to the superclass means there are no observable local fields, so a new Audiobook reaches the
 * views only through the subclass's setAudiobook.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.o2.active.entities.Audiobook;

public abstract class FragmentTvAudiobookPurchaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView authorsView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final TextView priceCzkView;

    @NonNull
    public final TextView purchaseButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView commonPriceLabel;

    // variables
    @Bindable
    public Audiobook mAudiobook;

    /**
     * Arguments arrive in a fixed order that differs from field order. Six of the eight are
     * TextViews, including the purchase button, so swapped arguments compile silently.
     */
    public FragmentTvAudiobookPurchaseBinding(DataBindingComponent bindingComponent, View root, TextView purchaseButton, ConstraintLayout contentLayout, LinearLayout priceLayout, TextView priceCzkView, AppCompatImageView iconView, TextView authorsView, TextView titleView, TextView commonPriceLabel) {
        super(bindingComponent, root, 0);
        this.purchaseButton = purchaseButton;
        this.contentLayout = contentLayout;
        this.priceLayout = priceLayout;
        this.priceCzkView = priceCzkView;
        this.iconView = iconView;
        this.authorsView = authorsView;
        this.titleView = titleView;
        this.commonPriceLabel = commonPriceLabel;
    }

    public abstract void setAudiobook(@Nullable Audiobook audiobook);

  @NonNull
  public static FragmentTvAudiobookPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvAudiobookPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default DataBindingComponent supplies any adapters the layout needs.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tv_audiobook_purchase, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTvAudiobookPurchaseBinding bind(@NonNull View view) {
    // The view must come from the purchase layout resource named here.
    return (FragmentTvAudiobookPurchaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tv_audiobook_purchase);
  }

  @Nullable
  public Audiobook getAudiobook() {
    // Stays null until setAudiobook stores a value.
    return mAudiobook;
  }
}
