/*
 * Holds the TV playback-speed layout's root FrameLayout and its VerticalGridView list. Both
 * inflate overloads inflate R.layout.layout_playback_speed_tv without attaching it, add the root
 * to the parent when attachToParent is set, and then call bind. bind fails with a
 * NullPointerException carrying the resource name when the list id cannot be found.
 */
package cz.o2.domobilu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.o2.domobilu.R;

/**
 * Binding of the TV playback-speed list.
 */
public final class LayoutPlaybackSpeedTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalGridView list;

  private LayoutPlaybackSpeedTvBinding(@NonNull FrameLayout rootView, @NonNull VerticalGridView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackSpeedTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaybackSpeedTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout root itself rather than the parent, which the cast
    // in bind relies on; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_playback_speed_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaybackSpeedTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      VerticalGridView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws here.
      return new LayoutPlaybackSpeedTvBinding((FrameLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
