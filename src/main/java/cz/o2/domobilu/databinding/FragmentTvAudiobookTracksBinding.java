package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the tracks screen; getRoot returns rootLayout, the LinearLayout given first to
 * the constructor.
 */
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

}
