/*
 * Data binding for the activity_tv_audiobook_player layout that holds references to the player
 * screen's views and two bindable view models, one for detail and one for the player. The class is
 * abstract, so a concrete subclass supplies the setters and the binding logic. inflate and bind
 * route through ViewDataBinding with the default DataBindingComponent, which picks the concrete
 * binding for this layout id.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.gardenex.audiobooks.player.presentation.view.control.AudiobookPlayerControlView;

import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel;
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerViewModel;

public abstract class ActivityTvAudiobookPlayerBinding extends ViewDataBinding {
  /**
   * A bindable detail view model that is public and mutable; its paired abstract setter accepts
   * null.
   */
  @Bindable
  public AudiobookDetailViewModel detailViewModel;

  /**
   * A bindable player view model, also public and mutable; its paired setter accepts null as well.
   */
  @Bindable
  public AudiobookPlayerViewModel playerViewModel;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final AudiobookPlayerControlView playerControls;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Takes the root and every view already resolved from the layout; the views are stored as given,
   * with no lookups or null checks in this constructor.
   */
  public ActivityTvAudiobookPlayerBinding(DataBindingComponent _bindingComponent, View _root,
      TextView captionText, AudiobookPlayerControlView playerControls, DrawerLayout drawerLayout,
      FragmentContainerView fragmentContainer, AppCompatImageView coverImage,
      AppCompatImageView thumbnailImage, ProgressBar loadingBar,
      ConstraintLayout contentLayout, ProgressBar progressBar, ImageView logoImage,
      ImageButton closeButton, ImageView iconImage, RelativeLayout headerLayout,
      TextView titleText, TextView subtitleText, RelativeLayout footerLayout,
      TextView timeText) {
    // The binding component and root are handed to ViewDataBinding before any of the view fields
    // are assigned.
    super(_bindingComponent, _root, 6);
    this.captionText = captionText;
    this.playerControls = playerControls;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.coverImage = coverImage;
    this.thumbnailImage = thumbnailImage;
    this.loadingBar = loadingBar;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.logoImage = logoImage;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.timeText = timeText;
  }

  /**
   * Abstract, so the concrete subclass decides how a new player view model is stored and which
   * bound views refresh.
   */
  public abstract void setPlayerViewModel(@Nullable AudiobookPlayerViewModel playerViewModel);

  public abstract void setDetailViewModel(@Nullable AudiobookDetailViewModel detailViewModel);

  @NonNull
  public static ActivityTvAudiobookPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvAudiobookPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Unlike the view bindings above, attaching is left to LayoutInflater, which ignores
    // attachToRoot when root is null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tv_audiobook_player, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTvAudiobookPlayerBinding bind(@NonNull View view) {
    // The cast holds only if the binding that ViewDataBinding returns for this view and layout id
    // is of this type; otherwise a ClassCastException is thrown.
    return (ActivityTvAudiobookPlayerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_tv_audiobook_player);
  }
}
