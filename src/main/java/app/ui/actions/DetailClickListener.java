package app.ui.actions;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cz.o2.active.clean.ebook.presentation.BookDetailFragment;
import cz.o2.active.clean.magazine.presentation.MagazineDetailFragment;
import cz.o2.active.clean.tv.presentation.TvIntroActivity;
import cz.o2.active.clean.tv.presentation.myaccount.TvMyAccountFragment;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.Magazine;
import cz.o2.domobilu.activities.BookDetailActivity;
import cz.o2.domobilu.activities.DetailActivity;
import cz.o2.domobilu.activities.MagazineBaseDetailActivity;

/**
 * The index decides which fragment type is expected. The fragment is cast to it, so a mismatched
 * pair throws ClassCastException on click. (Case 1, an R8 copy of MaterialDatePicker's own header
 * toggle, is not kept: the library runs its own. Cases 2 and 3, an older version's player-container and
 * audiobook-detail clicks, are not kept either: nothing builds them, the player view model has no controller
 * now, and the detail screen's retry button calls its view model inline.)
 */
public final class DetailClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int index;

    public DetailClickListener(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.index) {
            case 0:
                TvMyAccountFragment tvMyAccountFragment = (TvMyAccountFragment) fragment;
                Intent intent = new Intent(tvMyAccountFragment.requireActivity(), TvIntroActivity.class);
                intent.putExtra("logout", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                tvMyAccountFragment.startActivity(intent);
                return;
            case 4:
                BookDetailFragment bookDetailFragment = (BookDetailFragment) fragment;
                FragmentActivity activity = bookDetailFragment.getActivity();
                // Only a BookDetailActivity host shows the cover. Any other host, or no host,
                // makes the click do nothing.
                DetailActivity bookDetailActivity = activity instanceof BookDetailActivity ? (BookDetailActivity) activity : null;
                if (bookDetailActivity != null) {
                    Item bookItem = bookDetailFragment.item;
                    // The x position comes from this read and the y position from the second read.
                    // Both hold the cover's on-screen top-left corner.
                    int[] location = {0, 0};
                    bookDetailFragment.getCoverImage().getLocationOnScreen(location);
                    float x = location[0];
                    int[] location2 = {0, 0};
                    bookDetailFragment.getCoverImage().getLocationOnScreen(location2);
                    bookDetailActivity.showBookCover(bookItem, x, location2[1], bookDetailFragment.getCoverImage().getWidth(), bookDetailFragment.getCoverImage().getHeight());
                }
                return;
            default:
                MagazineDetailFragment magazineDetailFragment = (MagazineDetailFragment) fragment;
                FragmentActivity magazineActivity = magazineDetailFragment.getActivity();
                if (magazineActivity != null) {
                    // The host must be a MagazineBaseDetailActivity, otherwise this cast throws.
                    DetailActivity detailActivity = (MagazineBaseDetailActivity) magazineActivity;
                    Magazine magazine = (Magazine) magazineDetailFragment.item;
                    // Without a magazine item the click does nothing.
                    if (magazine != null) {
                        int[] coverLocation = {0, 0};
                        magazineDetailFragment.getCoverImage().getLocationOnScreen(coverLocation);
                        detailActivity.showBookCover(magazine, coverLocation[0], coverLocation[1], magazineDetailFragment.getCoverImage().getWidth(), magazineDetailFragment.getCoverImage().getHeight());
                    }
                }
                return;
        }
    }
}
