/*
 * View binding for the activity_media_list layout, built only through inflate, which looks up the
 * Compose view and the content frame and wraps them together with the root. The root LinearLayout
 * is passed in twice, as rootView and as innerLayout, so when the object is built this way both
 * fields refer to the same object.
 */
package cz.o2.domobilu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.o2.domobilu.R;

public final class ActivityMediaListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout innerLayout;

  public ActivityMediaListBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout innerLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.contentFrame = contentFrame;
    this.innerLayout = innerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere; adding it to a container is left to the caller.
    View rootView = inflater.inflate(R.layout.activity_media_list, null, false);
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout innerLayout = (LinearLayout) rootView;

      return new ActivityMediaListBinding(innerLayout, composeView, contentFrame,
          innerLayout);
    }
    // Reached only through a break, with id still set to the lookup that returned null, so the
    // error message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
