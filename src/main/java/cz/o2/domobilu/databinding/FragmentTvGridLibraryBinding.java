/*
 * Finds and holds the views of the TV grid library layout under a FrameLayout root. These are
 * three horizontal grids, two vertical grids, empty and error layouts, a progress bar, two linear
 * layouts, and an included retry layout wrapped in its own binding. bind looks the views up one
 * after another and stops at the first one missing. inflate always finishes through bind, so both
 * paths apply the same checks.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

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
   * This is the binding of an included layout rather than a plain view, and its own views are
   * reached through it.
   */
  @NonNull
  public final XpcTryAgainBinding xpcTryAgain;
  @NonNull
  public final VerticalGridView verticalGridView;

  @NonNull
  public final LinearLayout layoutMixed;

  @NonNull
  public final LinearLayout layoutFirstFive;


  /**
   * Parameter order differs from field order, and several parameters share a type: three
   * HorizontalGridViews, two VerticalGridViews, two RelativeLayouts and two LinearLayouts. Swapped
   * arguments would compile silently.
   */
  public FragmentTvGridLibraryBinding(@NonNull FrameLayout rootLayout,
      @NonNull XpcTryAgainBinding xpcTryAgain, @NonNull HorizontalGridView featuredGrid,
      @NonNull HorizontalGridView itemsGrid, @NonNull HorizontalGridView newestGrid,
      @NonNull RelativeLayout emptyLayout, @NonNull RelativeLayout errorLayout,
      @NonNull ProgressBar progressBar, @NonNull VerticalGridView popularGrid,
      @NonNull VerticalGridView verticalGridView,
      @NonNull LinearLayout layoutMixed,
      @NonNull LinearLayout layoutFirstFive) {
    this.verticalGridView = verticalGridView;
    this.layoutMixed = layoutMixed;
    this.layoutFirstFive = layoutFirstFive;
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

  @NonNull
  public static FragmentTvGridLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvGridLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view hands bind the layout's own root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_tv_grid_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvGridLibraryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the first view not found.
    // For example, if error_layout is absent, the exception names it and the later ids are never
    // checked.
    missingId: {
      id = R.id.xpc_try_again;
      View xpcTryAgainView = ViewBindings.findChildViewById(rootView, id);
      if (xpcTryAgainView == null) {
        break missingId;
      }
      // This runs only once the included root exists, and XpcTryAgainBinding.bind then checks that
      // layout's own children.
      XpcTryAgainBinding xpcTryAgain = XpcTryAgainBinding.bind(xpcTryAgainView);

      id = R.id.featured_grid;
      HorizontalGridView featuredGrid = ViewBindings.findChildViewById(rootView, id);
      if (featuredGrid == null) {
        break missingId;
      }

      id = R.id.items_grid;
      HorizontalGridView itemsGrid = ViewBindings.findChildViewById(rootView, id);
      if (itemsGrid == null) {
        break missingId;
      }

      id = R.id.newest_grid;
      HorizontalGridView newestGrid = ViewBindings.findChildViewById(rootView, id);
      if (newestGrid == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.popular_grid;
      VerticalGridView popularGrid = ViewBindings.findChildViewById(rootView, id);
      if (popularGrid == null) {
        break missingId;
      }

      id = R.id.vertical_grid_view;
      VerticalGridView verticalGridView = ViewBindings.findChildViewById(rootView, id);
      if (verticalGridView == null) {
        break missingId;
      }

      id = R.id.layout_mixed;
      LinearLayout layoutMixed = ViewBindings.findChildViewById(rootView, id);
      if (layoutMixed == null) {
        break missingId;
      }

      id = R.id.layout_first_five;
      LinearLayout layoutFirstFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstFive == null) {
        break missingId;
      }

      // The cast fails if the root is not a FrameLayout.
      return new FragmentTvGridLibraryBinding((FrameLayout) rootView, xpcTryAgain, featuredGrid, itemsGrid, newestGrid, emptyLayout, errorLayout, progressBar, popularGrid, verticalGridView, layoutMixed, layoutFirstFive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
