/*
 * Builds a typed holder for a search result panel in a FrameLayout: title, subtitle and footer
 * texts plus three ConstraintLayout Groups for the empty, loading and results states. The inflate
 * overloads inflate the panel and pass the root to bind. bind resolves all six children in order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class LayoutSearchResultBinding implements ViewBinding {
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final Group loadingGroup;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final Group resultsGroup;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public LayoutSearchResultBinding(@NonNull FrameLayout rootLayout, @NonNull TextView footerText, @NonNull TextView subtitleText, @NonNull Group emptyGroup, @NonNull Group loadingGroup, @NonNull Group resultsGroup, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.emptyGroup = emptyGroup;
        this.loadingGroup = loadingGroup;
        this.resultsGroup = resultsGroup;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the panel root; attachToParent true then adds it
    // explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The checks run footer, subtitle, empty, loading, results, title. With both loading_group and
    // title_text absent, the message names loading_group.
    missingId: {
      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.results_group;
      Group resultsGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultsGroup == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All six children exist by here; the root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new LayoutSearchResultBinding((FrameLayout) rootView, footerText, subtitleText, emptyGroup, loadingGroup, resultsGroup, titleText);
    }
    // id still holds the failed id, and getResourceName turns it into its full package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
