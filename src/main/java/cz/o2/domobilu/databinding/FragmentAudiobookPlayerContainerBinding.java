package cz.o2.domobilu.databinding;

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

/**
 * View binding for the audiobook player container. It holds two pagers that must not be confused:
 * the plain playerViewPager and viewPager of the AudiobookPlayerContainerViewPager type.
 */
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

    public FragmentAudiobookPlayerContainerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout linearLayout,
            @NonNull ViewPager playerViewPager, @NonNull ImageButton imageButton,
            @NonNull TabLayout tabLayout, @NonNull RelativeLayout relativeLayout,
            @NonNull AudiobookPlayerContainerViewPager viewPager) {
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
        // Returns the CoordinatorLayout root, not linearLayout or relativeLayout.
        return rootView;
    }
}
