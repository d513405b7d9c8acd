/*
 * Binds the services panel, a LinearLayout root with a child panel, two title text views and a
 * list layout. inflate creates the view and optionally attaches it before bind. bind looks up four
 * IDs in order and reports the first missing one in a NullPointerException.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PanelServicesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView title;
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout listLayout;


  /**
   * panel and listLayout share a type, as do title and titleText. bind passes them in this
   * parameter order, so swapping either pair would compile but bind the wrong views.
   */
  public PanelServicesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panel,
      @NonNull TextView title,
      @NonNull TextView titleText,
      @NonNull LinearLayout listLayout) {
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.rootView = rootView;
    this.panel = panel;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null for addView.
   */
  @NonNull
  public static PanelServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // The cast of the root is unchecked; a root of another class throws ClassCastException.
      return new PanelServicesBinding((LinearLayout) rootView, panel, title, titleText, listLayout);
    }
    // Example: if list_layout is absent, id holds R.id.list_layout and its resource name completes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
