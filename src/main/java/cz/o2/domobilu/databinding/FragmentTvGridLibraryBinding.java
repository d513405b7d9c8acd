package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the library grid screen; getRoot returns the root FrameLayout.
 */
public final class FragmentTvGridLibraryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final HorizontalGridView featuredGrid;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final HorizontalGridView itemsGrid;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final HorizontalGridView newestGrid;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VerticalGridView popularGrid;

  /**
   * A nested binding, not a view; its own views are reached through it.
   */
  @NonNull
  public final XpcTryAgainBinding xpcTryAgain;

  /**
   * Arguments are positional; three HorizontalGridViews and two RelativeLayouts share types, so a
   * swap compiles but binds the wrong view.
   */
  public FragmentTvGridLibraryBinding(@NonNull FrameLayout rootLayout,
      @NonNull XpcTryAgainBinding xpcTryAgain, @NonNull HorizontalGridView featuredGrid,
      @NonNull HorizontalGridView itemsGrid, @NonNull HorizontalGridView newestGrid,
      @NonNull RelativeLayout emptyLayout, @NonNull RelativeLayout errorLayout,
      @NonNull ProgressBar progressBar, @NonNull VerticalGridView popularGrid) {
    this.rootLayout = rootLayout;
    this.featuredGrid = featuredGrid;
    this.emptyLayout = emptyLayout;
    this.itemsGrid = itemsGrid;
    this.errorLayout = errorLayout;
    this.newestGrid = newestGrid;
    this.progressBar = progressBar;
    this.popularGrid = popularGrid;
    this.xpcTryAgain = xpcTryAgain;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
