/*
 * Abstract data binding for the detail_header_with_play_button layout. It combines two nested
 * bindings, for the common price part and the text part, with a cover image, a progress
 * FrameLayout and a ViewAnimator. It also carries bindable Audiobook and DetailHeaderPart values.
 * Unlike the other data binding classes here it declares no INIT_MARKER, and its ViewDataBinding
 * base is told to track two observable local fields.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.o2.active.entities.Audiobook;
import cz.o2.active.entities.Item;
import cz.o2.active.tools.DetailHeaderPart;
import cz.o2.active.widget.AspectLockedImageView;

public abstract class DetailHeaderWithPlayButtonBinding extends ViewDataBinding {

  @NonNull
  public final AspectLockedImageView coverImage;

  @NonNull
  public final View headerView;

  @NonNull
  public final DetailHeaderPartCommonPriceBinding priceLayout;

  @NonNull
  public final DetailHeaderPartTextBinding textPart;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final ViewAnimator playButtonAnimator;

  @Bindable
  public Audiobook mAudiobook;

  @Bindable
  public DetailHeaderPart mHeaderPart;

  /**
   * The 2 passed to super sizes ViewDataBinding's table of observable-field listeners at two
   * entries; the remaining arguments are positional and stored unchanged.
   */
  public DetailHeaderWithPlayButtonBinding(DataBindingComponent _bindingComponent, View _root,
      View headerView, DetailHeaderPartCommonPriceBinding priceLayout,
      DetailHeaderPartTextBinding textPart, AspectLockedImageView coverImage,
      FrameLayout progressView, ViewAnimator playButtonAnimator) {
    super(_bindingComponent, _root, 2);
    this.headerView = headerView;
    this.priceLayout = priceLayout;
    this.textPart = textPart;
    this.coverImage = coverImage;
    this.progressView = progressView;
    this.playButtonAnimator = playButtonAnimator;
  }

  /**
   * Variables are assigned only through these abstract setters; getAudiobook and getHeaderPart
   * simply read the public fields.
   */
  public abstract void setHeaderPart(@Nullable DetailHeaderPart headerPart);

  public abstract void setItem(@Nullable Item item);

  @NonNull
  public static DetailHeaderWithPlayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHeaderWithPlayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.detail_header_with_play_button, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailHeaderWithPlayButtonBinding bind(@NonNull View view) {
    // ViewDataBinding.bind looks up the binding class by this layout id, so the view must be the
    // root of that layout for the cast to hold.
    return (DetailHeaderWithPlayButtonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.detail_header_with_play_button);
  }

  @Nullable
  public Audiobook getAudiobook() {
    return mAudiobook;
  }

  @Nullable
  public DetailHeaderPart getHeaderPart() {
    return mHeaderPart;
  }
}
