/*
 * Holds 22 views of the TV home layout under a ConstraintLayout root: two fragment containers, a
 * card, a barrier, four items and a footer item with their icons, labels for all but the first
 * item, a divider, and title and subtitle texts. There are no inflate or bind helpers, so whoever
 * builds this object must find every view and pass it to the constructor. getRoot then returns the
 * root given there.
 */
package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentTvHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FragmentContainerView firstFragment;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final LinearLayout firstItem;

  @NonNull
  public final FragmentContainerView secondFragment;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout secondItem;

  @NonNull
  public final LinearLayout thirdItem;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final LinearLayout fourthItem;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView footerLabel;

  /**
   * Typed as a plain View, so any view class in the layout can fill it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout footerItem;

  @NonNull
  public final TextView subtitleView;

  /**
   * Takes 22 positional arguments in an order unlike the fields, including six TextViews, five
   * ImageViews and five LinearLayouts. Swapping same-typed arguments compiles but binds the wrong
   * views, so callers must follow the parameter list exactly.
   */
  public FragmentTvHomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull Barrier barrier,
      @NonNull CardView cardView, @NonNull FragmentContainerView firstFragment,
      @NonNull FragmentContainerView secondFragment, @NonNull ImageView firstIcon,
      @NonNull LinearLayout firstItem, @NonNull ImageView secondIcon,
      @NonNull TextView secondLabel, @NonNull LinearLayout secondItem,
      @NonNull ImageView thirdIcon, @NonNull TextView thirdLabel,
      @NonNull LinearLayout thirdItem, @NonNull LinearLayout fourthItem,
      @NonNull ImageView fourthIcon, @NonNull TextView fourthLabel, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull LinearLayout footerItem,
      @NonNull TextView footerLabel, @NonNull View divider, @NonNull ImageView footerIcon) {
    this.rootLayout = rootLayout;
    this.barrier = barrier;
    this.cardView = cardView;
    this.firstFragment = firstFragment;
    this.secondFragment = secondFragment;
    this.firstIcon = firstIcon;
    this.firstItem = firstItem;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.thirdIcon = thirdIcon;
    this.thirdLabel = thirdLabel;
    this.fourthItem = fourthItem;
    this.fourthIcon = fourthIcon;
    this.fourthLabel = fourthLabel;
    this.footerLabel = footerLabel;
    this.divider = divider;
    this.footerIcon = footerIcon;
    this.titleView = titleView;
    this.footerItem = footerItem;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout passed to the constructor.
    return rootLayout;
  }

}
