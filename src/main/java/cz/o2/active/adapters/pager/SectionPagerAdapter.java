/*
 * Supplies the pages of a view pager. Page 0 is always a CategoryListingFragment, and the later
 * pages come from the section activity's categories, or are two fixed pages when categories is
 * null. Fragments built by the superclass's instantiateItem are recorded in fragments by position
 * and dropped in destroyItem, so the array holds only the pages that currently exist.
 * sectionActivity must be set before the pager asks for the count, items or titles. activity must
 * be set before the title or width of page 0 is read.
 */
package cz.o2.active.adapters.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardenex.kit.media.presentation.shared.adapter.FragmentStatePagerAdapter;

import cz.o2.active.R;
import cz.o2.active.activities.listing.AbstractSectionActivity;
import cz.o2.active.entities.Category;
import cz.o2.active.fragments.listing.CategoryListingFragment;

public class SectionPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Used only for page 0's title and width; every other lookup goes through sectionActivity.
     */
    public AbstractSectionActivity activity;
    public AbstractSectionActivity<?> sectionActivity;
    /**
     * The pages the pager holds now, by position.
     */
    public final SparseArray<Fragment> fragments = new SparseArray<>();

    public SectionPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        // The category page takes one slot, so the rest are capped at max_tablet_pager_pages minus
        // one. For example, 5 categories with a cap of 4 give min(5, 3) = 3, and the pager shows 4
        // pages.
        int pagerPages = 0;

        if (sectionActivity.categories != null) {
            pagerPages = Math.min(sectionActivity.categories.size(), sectionActivity.getResources().getInteger(R.integer.max_tablet_pager_pages) - 1);
        } else {
            // With no categories loaded yet, two fixed pages follow the category page, giving 3 in
            // total.
            pagerPages = 2;
        }

        return pagerPages + 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        // -1: position unchanged, -2: no longer present
        if (object instanceof CategoryListingFragment) {
            return -1;
        }

        return -2;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;

        if (position > 0) {
            if (sectionActivity.categories != null) {
                // Position 1 maps to the first category, because page 0 is always the category
                // listing.
                Category category = sectionActivity.categories.valueAt(position - 1);
                fragment = sectionActivity.createListingFragment(position, category.getId());
            } else {
                // An empty placeholder Fragment is used until categories arrive.
                fragment = new Fragment();
            }
        } else {
            fragment = new CategoryListingFragment();
        }

        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (position > 0) {
            // Titles are looked up with the same shift by one that getItem uses.
            int normalizedPosition = position - 1;

            if (sectionActivity.categories != null) {
                return sectionActivity.categories.valueAt(normalizedPosition).getName();
            } else {
                if (normalizedPosition == 0) {
                    return sectionActivity.getResources().getString(R.string.ac_main_pager_title_new_items);
                } else if (normalizedPosition == 1) {
                    return sectionActivity.getResources().getString(R.string.ac_main_pager_title_top_30);
                }
                // Only the two fixed pages have titles here, so any other shifted position gets
                // null.
                return null;
            }
        }

        return activity.getResources().getString(R.string.ac_main_pager_title_categories);
    }

    @Override
    public final float getPageWidth(int pos) {
        if (pos > 0) {
            return 1.0f;
        }

        // Only page 0 narrows on wide screens. At 800dp it takes a third of the pager, at 650dp
        // half, and below 600dp the full width. Every other page always takes the full width.
        final int screenWidth = activity.getResources().getConfiguration().screenWidthDp;

        if (screenWidth >= 720) {
            return 1.0f / 3;
        }

        if (screenWidth >= 600) {
            return 1.0f / 2;
        }

        return 1.0f;
    }
}
