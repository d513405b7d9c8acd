/*
 * Declares the view fields and the view-model slot for the TV audiobook detail layout, plus static
 * helpers that inflate or bind that layout through the library's default binding component. The
 * fields are final and are set once in the constructor from views the caller has already resolved.
 * Subclasses supply setViewModel. Passing 2 to the superclass reserves two observable local fields
 * for the concrete binding to register.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import cz.o2.active.clean.tv.presentation.audiobookdetail.TvAudiobookDetailInfoFragmentViewModel;

public abstract class FragmentTvAudiobookDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView authorView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final Group group;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView sampleView;

    @NonNull
    public final TextView sampleLabel;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final Button playButton;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final FragmentContainerView containerView;

    @NonNull
    public final DrawerLayout drawerLayout;

    // variables
    @Bindable
    public TvAudiobookDetailInfoFragmentViewModel mViewModel;

    /**
     * Parameter order differs from field order, and most of the views share the TextView or Button
     * type. A caller that swaps two such arguments still compiles but binds the wrong views. The
     * durationLabel parameter is stored in the durationView field.
     */
    public FragmentTvAudiobookDetailBinding(DataBindingComponent bindingComponent, View root, Button actionButton, TextView authorView, CardView cardView, DrawerLayout drawerLayout, FragmentContainerView containerView, Group group, AppCompatImageView imageView, TextView descriptionView, ConstraintLayout constraintLayout, TextView priceLabel, TextView titleView, Button playButton, ProgressBar progressBar, TextView durationLabel, TextView statusView, Button retryButton, TextView sampleView, TextView sampleLabel) {
        super(bindingComponent, root, 2);
        this.actionButton = actionButton;
        this.authorView = authorView;
        this.descriptionView = descriptionView;
        this.group = group;
        this.priceLabel = priceLabel;
        this.titleView = titleView;
        this.durationView = durationLabel;
        this.statusView = statusView;
        this.sampleView = sampleView;
        this.sampleLabel = sampleLabel;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.playButton = playButton;
        this.retryButton = retryButton;
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.containerView = containerView;
        this.drawerLayout = drawerLayout;
    }

    public abstract void setViewModel(@Nullable TvAudiobookDetailInfoFragmentViewModel viewModel);

  @NonNull
  public static FragmentTvAudiobookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached, and no parent layout params are applied to
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvAudiobookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflation and binding are delegated to the library with the default DataBindingComponent, so
    // any component set through DataBindingUtil also applies here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tv_audiobook_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTvAudiobookDetailBinding bind(@NonNull View view) {
    // The view must have been inflated from the detail layout resource named here.
    return (FragmentTvAudiobookDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tv_audiobook_detail);
  }

  @Nullable
  public TvAudiobookDetailInfoFragmentViewModel getViewModel() {
    // Returns whatever the subclass last stored, or null if nothing has been stored.
    return mViewModel;
  }
}
