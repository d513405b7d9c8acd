/*
 * Holds typed references to the children of the audiobook player container layout, whose root is a
 * CoordinatorLayout. inflate() builds the view tree unattached, optionally adds it to the parent,
 * then hands it to bind(). bind() looks each required child up in a fixed order and throws
 * NullPointerException naming the first id it cannot find. Views are fetched once and no data is
 * observed.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cz.o2.active.clean.audiobook.presentation.view.AudiobookPlayerContainerViewPager;

public final class FragmentAudiobookPlayerContainerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ViewPager playerViewPager;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final AudiobookPlayerContainerViewPager viewPager;
  @NonNull
  public final AudiobookPlayerContainerViewPager collapsedPlayerViewPager;

  @NonNull
  public final TabLayout tabs;


    /**
     * Plain assignment of each reference; bind() is the caller here and passes only views it has
     * found.
     */
    public FragmentAudiobookPlayerContainerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout linearLayout,
            @NonNull ViewPager playerViewPager, @NonNull ImageButton imageButton,
            @NonNull TabLayout tabLayout, @NonNull RelativeLayout relativeLayout,
            @NonNull AudiobookPlayerContainerViewPager viewPager,
      @NonNull AudiobookPlayerContainerViewPager collapsedPlayerViewPager,
      @NonNull TabLayout tabs) {
    this.collapsedPlayerViewPager = collapsedPlayerViewPager;
    this.tabs = tabs;
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.playerViewPager = playerViewPager;
        this.imageButton = imageButton;
        this.relativeLayout = relativeLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentAudiobookPlayerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiobookPlayerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the value passed to bind() is the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_audiobook_player_container, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView() throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiobookPlayerContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view not
    // found. The lookup order therefore decides which id is reported when several are missing.
    missingId: {
      id = R.id.linear_layout;
      // ViewBindings.findChildViewById() searches the children of rootView, not rootView itself.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.player_view_pager;
      ViewPager playerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (playerViewPager == null) {
        break missingId;
      }

      id = R.id.image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      AudiobookPlayerContainerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.collapsed_player_view_pager;
      AudiobookPlayerContainerViewPager collapsedPlayerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (collapsedPlayerViewPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Casting rootView to CoordinatorLayout throws ClassCastException if a view with another
      // root type is passed in.
      return new FragmentAudiobookPlayerContainerBinding((CoordinatorLayout) rootView, linearLayout, playerViewPager, imageButton, tabLayout, relativeLayout, viewPager, collapsedPlayerViewPager, tabs);
    }
    // The label and this local share the name missingId, which Java allows because labels have
    // their own namespace. getResourceName() turns the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
