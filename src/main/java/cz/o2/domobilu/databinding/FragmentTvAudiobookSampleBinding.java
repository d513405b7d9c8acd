/*
 * Declares the views and the view-model slot for the TV audiobook sample layout, including a
 * player control view, with static helpers that inflate or bind it through the default binding
 * component. Passing 2 to the superclass reserves the two observable local fields that the
 * concrete binding uses for the view model's state flows.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardenex.audiobooks.player.presentation.view.control.AudiobookTvSamplePlayerControlView;

import cz.o2.active.clean.tv.presentation.sample.TvAudiobookSampleFragmentViewModel;

public abstract class FragmentTvAudiobookSampleBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView coverView;

    @NonNull
    public final AudiobookTvSamplePlayerControlView playerControl;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView titleView;

    // variables
    @Bindable
    public TvAudiobookSampleFragmentViewModel mViewModel;

    /**
     * Parameter order is fixed and differs from field order. statusView and titleView are both
     * TextViews, so swapping them would still compile.
     */
    public FragmentTvAudiobookSampleBinding(DataBindingComponent bindingComponent, View root, AudiobookTvSamplePlayerControlView playerControl, AppCompatImageView coverView, ProgressBar progressBar, ConstraintLayout contentLayout, TextView statusView, TextView titleView) {
        super(bindingComponent, root, 2);
        this.playerControl = playerControl;
        this.coverView = coverView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.statusView = statusView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable TvAudiobookSampleFragmentViewModel viewModel);

  @NonNull
  public static FragmentTvAudiobookSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvAudiobookSampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default DataBindingComponent supplies any adapters the layout needs.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tv_audiobook_sample, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTvAudiobookSampleBinding bind(@NonNull View view) {
    // The view must come from the sample layout resource named here.
    return (FragmentTvAudiobookSampleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tv_audiobook_sample);
  }

  @Nullable
  public TvAudiobookSampleFragmentViewModel getViewModel() {
    // Returns the model last stored by setViewModel, or null.
    return mViewModel;
  }
}
