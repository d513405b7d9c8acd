/*
 * Finds the one required grid view under the LinearLayout root of the TV audiobook tracks layout
 * and exposes both as final fields. inflate always finishes through bind, which throws if the grid
 * is absent.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

public final class FragmentTvAudiobookTracksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final VerticalGridView tracksList;

  public FragmentTvAudiobookTracksBinding(@NonNull LinearLayout rootLayout,
      @NonNull VerticalGridView tracksList) {
    this.rootLayout = rootLayout;
    this.tracksList = tracksList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentTvAudiobookTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvAudiobookTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets bind receive the
    // layout's own root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_tv_audiobook_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvAudiobookTracksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tracks_list;
      // Searches the root's descendants; null means the layout has no view with this id.
      VerticalGridView tracksList = ViewBindings.findChildViewById(rootView, id);
      if (tracksList == null) {
        break missingId;
      }

      // The cast fails if the root is not a LinearLayout.
      return new FragmentTvAudiobookTracksBinding((LinearLayout) rootView, tracksList);
    }
    // Converts the failing id into its resource name so that the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
