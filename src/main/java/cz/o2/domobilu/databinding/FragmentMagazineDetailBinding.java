/*
 * Maps the magazine detail layout, rooted in a FrameLayout, to typed fields. These are a title, a
 * RecyclerView, a detail table, a content layout and four nested bindings for the expandable text,
 * header, download panel and related box. bind() finds the required children in a fixed order and
 * wraps each included layout's view in its own binding. It stops at the first child not found with
 * a NullPointerException naming its id. inflate() creates the tree unattached, optionally adds it
 * to the parent and delegates to bind().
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
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMagazineDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TableLayout detailTable;

    @NonNull
    public final LayoutExpandableTextViewBinding expandableTextBinding;

    @NonNull
    public final DetailHeaderBinding headerBinding;

    @NonNull
    public final DetailDownloadPanelBinding downloadPanelBinding;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LayoutRelatedBoxBinding relatedBoxBinding;

    /**
     * Assigns each reference unchanged; bind() passes them in exactly the order declared here.
     */
    public FragmentMagazineDetailBinding(@NonNull FrameLayout rootView,
            @NonNull TextView titleView, @NonNull RecyclerView recyclerView,
            @NonNull TableLayout detailTable,
            @NonNull LayoutExpandableTextViewBinding expandableTextBinding,
            @NonNull DetailHeaderBinding headerBinding,
            @NonNull DetailDownloadPanelBinding downloadPanelBinding,
            @NonNull LinearLayout contentLayout,
            @NonNull LayoutRelatedBoxBinding relatedBoxBinding) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.detailTable = detailTable;
        this.expandableTextBinding = expandableTextBinding;
        this.headerBinding = headerBinding;
        this.downloadPanelBinding = downloadPanelBinding;
        this.contentLayout = contentLayout;
        this.relatedBoxBinding = relatedBoxBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentMagazineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagazineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind() gets the FrameLayout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_magazine_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagazineDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first required child not
    // found. The lookup order decides which id is reported when several are absent.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.detail_table;
      TableLayout detailTable = ViewBindings.findChildViewById(rootView, id);
      if (detailTable == null) {
        break missingId;
      }

      id = R.id.expandable_text_binding;
      // Included layouts are found as plain Views and converted by their binding's bind() before
      // the next lookup; the field keeps the nested binding.
      View expandableTextBindingView = ViewBindings.findChildViewById(rootView, id);
      if (expandableTextBindingView == null) {
        break missingId;
      }
      LayoutExpandableTextViewBinding expandableTextBinding = LayoutExpandableTextViewBinding.bind(expandableTextBindingView);

      id = R.id.header_binding;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      DetailHeaderBinding headerBinding = DetailHeaderBinding.bind(headerBindingView);

      id = R.id.download_panel_binding;
      View downloadPanelBindingView = ViewBindings.findChildViewById(rootView, id);
      if (downloadPanelBindingView == null) {
        break missingId;
      }
      DetailDownloadPanelBinding downloadPanelBinding = DetailDownloadPanelBinding.bind(downloadPanelBindingView);

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.related_box_binding;
      View relatedBoxBindingView = ViewBindings.findChildViewById(rootView, id);
      if (relatedBoxBindingView == null) {
        break missingId;
      }
      LayoutRelatedBoxBinding relatedBoxBinding = LayoutRelatedBoxBinding.bind(relatedBoxBindingView);

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentMagazineDetailBinding((FrameLayout) rootView, titleView, recyclerView, detailTable, expandableTextBinding, headerBinding, downloadPanelBinding, contentLayout, relatedBoxBinding);
    }
    // getResourceName() turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
