/*
 * Abstract data binding for the fragment_audiobook_detail_container layout. It holds typed
 * references to an app bar, coordinator content, tab layout, toolbar, view pager, background image
 * and content layout, plus nested bindings for the error and loading layouts. A single bindable
 * AudiobookDetailViewModel is set through the abstract setViewModel and read back by getViewModel.
 * inflate and bind go through ViewDataBinding with the default binding component, which returns
 * the concrete binding for this layout.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel;

public abstract class FragmentAudiobookDetailContainerBinding extends ViewDataBinding {

  /**
   * Assigned in the static block, so it is not a compile-time constant; reading it elsewhere
   * forces this class to initialize.
   */
  public static final int INIT_MARKER;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final PageDataErrorBinding error;

  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  public AudiobookDetailViewModel mViewModel;

  static {
    INIT_MARKER = 0;
  }

  /**
   * The 4 passed to super sizes the base class's table of observable local fields at four.
   * Arguments are positional, with the nested error and loading bindings placed between content
   * and viewPager.
   */
  public FragmentAudiobookDetailContainerBinding(DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBar, CoordinatorLayout content, PageDataErrorBinding error,
      LoadingBinding loading, ViewPager viewPager, TabLayout tabLayout, Toolbar toolbar,
      RelativeLayout contentLayout, ImageView backgroundImage) {
    super(_bindingComponent, _root, 4);
    this.appBar = appBar;
    this.content = content;
    this.error = error;
    this.loading = loading;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
  }

  public abstract void setViewModel(@Nullable AudiobookDetailViewModel viewModel);

  @NonNull
  public static FragmentAudiobookDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiobookDetailContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audiobook_detail_container, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudiobookDetailContainerBinding bind(@NonNull View view) {
    // The view must be the root of this layout, because the cast expects the binding the library
    // maps to its layout id.
    return (FragmentAudiobookDetailContainerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_audiobook_detail_container);
  }

  @Nullable
  public AudiobookDetailViewModel getViewModel() {
    return mViewModel;
  }
}
