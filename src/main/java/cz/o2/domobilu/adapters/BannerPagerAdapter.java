/*
 * The pager asks getCount for the number of pages, calls instantiateItem to build and attach an
 * ImageView for a position, and calls destroyItem to detach it. isViewFromObject matches a page to
 * its key because the key is the view itself. Each click listener receives this adapter together
 * with its banner, and the public fields expose the activity and services it was built with.
 */
package cz.o2.domobilu.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import cz.o2.active.adapters.listing.ActionClickListener;
import cz.o2.active.api.AdobeApi;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.entities.Banner;
import cz.o2.active.tools.DeepLinksHandler;
import cz.o2.domobilu.tools.ImageLoader;

import java.util.ArrayList;

/**
 * Pages of the home banner carousel. Each page shows the banner image and opens the banner's deep
 * link on click. An endless pager repeats the banners, so page position modulo the banner count
 * gives the banner.
 */
public class BannerPagerAdapter extends PagerAdapter {
    /**
     * How many times an endless pager repeats the banners.
     */
    private static final int ENDLESS_REPEAT = 100;

    public final FragmentActivity activity;
    public final AdobeApi adobeApi;
    public final UserRepository userRepository;
    public final DeepLinksHandler deepLinksHandler;
    public final ArrayList<Banner> banners;
    public final boolean endless;

    public BannerPagerAdapter(FragmentActivity activity, AdobeApi adobeApi, UserRepository userRepository,
                              DeepLinksHandler deepLinksHandler, ArrayList<Banner> banners, boolean endless) {
        this.activity = activity;
        this.adobeApi = adobeApi;
        this.userRepository = userRepository;
        this.deepLinksHandler = deepLinksHandler;
        this.banners = banners;
        this.endless = endless;
    }

    @Override
    public int getCount() {
        // With 3 banners an endless pager reports 300 pages and a plain one reports 3; an empty
        // list gives 0 pages either way.
        return endless ? banners.size() * ENDLESS_REPEAT : banners.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position 7 with 3 banners gives banner 1. With no banners the modulo would divide by
        // zero, but getCount is then 0, so the pager never asks for a page.
        Banner banner = banners.get(position % banners.size());

        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The link doubles as the content description, so accessibility services read out the link
        // text.
        image.setContentDescription(banner.getLink());
        image.setOnClickListener(new ActionClickListener(this, ActionClickListener.Type.OpenDeepLink, banner));
        ImageLoader.loadImage(container.getContext(), banner.getImage(), image);

        // The image fills the page in both directions, so CENTER_CROP crops it to the page instead
        // of letterboxing it.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the ImageView that instantiateItem added, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
