/*
 * Binds the home layout in one step. inflate() creates the tree from a numeric id with no parent,
 * looks up each required child by numeric id, wraps the included loading view in a LoadingBinding
 * and builds the binding. A child that is not found throws a NullPointerException carrying its
 * resource name. This single inflate() is the only way the class builds an instance.
 */
package cz.o2.domobilu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final LoadingBinding loadingBinding;

    @NonNull
    public final Button secondaryButton;

    public FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ViewPager pager,
            @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout,
            @NonNull Button primaryButton, @NonNull LoadingBinding loadingBinding,
            @NonNull Button secondaryButton) {
        this.rootView = rootView;
        this.pager = pager;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.loadingBinding = loadingBinding;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false, so the root receives no layout params from a
        // container.
        View rootView = inflater.inflate(2131624081, null, false);
        int id;
        // id holds the lookup in progress, so a break reports the first child not found.
        missingId: {
            id = 2131427485;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = 2131427705;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Required by the layout, but not kept in the binding.
            id = 2131427711;
            LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = 2131427935;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131428037;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131428211;
            // The loading child is found as a plain View and handed to LoadingBinding.bind(); the
            // field keeps the LoadingBinding.
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            LoadingBinding loadingBinding = LoadingBinding.bind(loading);

            id = 2131428965;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // Casting the inflated root to FrameLayout throws ClassCastException if the layout
            // root is another type.
            return new FragmentHomeBinding((FrameLayout) rootView, pager, scrollView,
                    contentLayout, primaryButton, loadingBinding, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
