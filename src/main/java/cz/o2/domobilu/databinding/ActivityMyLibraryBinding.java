package cz.o2.domobilu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a tabbed screen: app bar, toolbar, tab layout and ViewPager2.
 */
public final class ActivityMyLibraryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A second CoordinatorLayout distinct from rootView.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores all six views as given, with no null checks.
   */
  public ActivityMyLibraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout contentLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the CoordinatorLayout passed first to the constructor.
    return rootView;
  }
}
