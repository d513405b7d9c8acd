/*
 * Builds a typed holder for a layout whose root is a FrameLayout holding a retry block, a progress
 * bar and a leanback vertical grid. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up each required child by id and fails on the first one that is absent, so
 * an instance exists only when all three children were found.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

public final class FragmentTvRecommendedBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final VerticalGridView gridView;
    @NonNull
    public final XpcTryAgainBinding retryXpc;

    public FragmentTvRecommendedBinding(@NonNull FrameLayout rootLayout, @NonNull XpcTryAgainBinding retryXpc, @NonNull ProgressBar progressBar, @NonNull VerticalGridView gridView) {
        this.rootLayout = rootLayout;
        this.retryXpc = retryXpc;
        this.progressBar = progressBar;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static FragmentTvRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the returned view is the layout root that bind expects. Attaching is then
    // done by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tv_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvRecommendedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.retry_xpc;
      View retryXpcView = ViewBindings.findChildViewById(rootView, id);
      if (retryXpcView == null) {
        break missingId;
      }
      // The retry child is itself an included layout, so it is wrapped by its own binding class
      // rather than stored as a plain view.
      XpcTryAgainBinding retryXpc = XpcTryAgainBinding.bind(retryXpcView);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.grid_view;
      VerticalGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentTvRecommendedBinding((FrameLayout) rootView, retryXpc, progressBar, gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
