/*
 * One listener class serves many clickable entries of the account screen, and the index given at
 * construction selects what onClick does. Most indexes start another screen through the bound
 * MyAccountActivity, some open a web page inside DeprecatedWebViewActivity or in an outside app,
 * and others hand off to the activity's own handlers or show the club deactivation dialog. The
 * listener keeps no state beyond the activity and index, so one instance can be reused for
 * repeated clicks.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cz.o2.active.activities.DeprecatedWebViewActivity;
import cz.o2.active.clean.presentation.account.orders.MyOrdersActivity;
import cz.o2.active.clean.presentation.account.payment.PaymentMethodActivity;
import cz.o2.active.clean.presentation.account.reader.BookReaderTypeActivity;
import cz.o2.active.clean.presentation.favorites.MyFavoritesActivity;
import cz.o2.active.clean.presentation.library.MyHiddenLibraryActivity;
import cz.o2.active.clean.presentation.library.MyLibraryActivity;
import cz.o2.active.clean.presentation.library.model.MyLibraryTab;
import cz.o2.active.fragments.club.ClubDeactivationDialogFragment;
import cz.o2.domobilu.activities.rbtselfcare.MyRbtServiceActivity;

public final class MyAccountClickListener implements View.OnClickListener {

    public final MyAccountActivity activity;
    /**
     * Values 0 to 16 each have a case; any other value, negative ones included, falls to the
     * default branch that opens MyRbtServiceActivity.
     */
    public final int actionIndex;

    public MyAccountClickListener(MyAccountActivity activity, int index) {
        this.actionIndex = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyAccountActivity activity = this.activity;
        switch (actionIndex) {
            case 0:
                // Handled by a static method of the activity that receives the activity as its
                // argument, not by the view's context.
                MyAccountActivity.handleAccountAction(activity);
                return;
            case 1:
                // Cases 1, 2 and 4 to 6 build an explicit intent from the clicked view's context
                // and launch it through the activity.
                activity.startActivity(new Intent(view.getContext(), MyOrdersActivity.class));
                return;
            case 2:
                activity.startActivity(new Intent(view.getContext(), MyHiddenLibraryActivity.class));
                return;
            case 3:
                activity.startActivity(DeprecatedWebViewActivity.createIntent(view.getContext(),
                        "https://www.library-portal.example/osobni/kupon", 2132083572));
                return;
            case 4:
                activity.startActivity(new Intent(view.getContext(), PaymentMethodActivity.class));
                return;
            case 5:
                activity.startActivity(new Intent(view.getContext(), BookReaderTypeActivity.class));
                return;
            case 6:
                activity.startActivity(new Intent(view.getContext(), MyFavoritesActivity.class));
                return;
            case 7:
                // Indexes 7 and 8 do the same thing, so either can be bound to a club entry.
                activity.handleClubAction();
                return;
            case 8:
                activity.handleClubAction();
                return;
            case 9: {
                // The activity itself serves as the context here, and the club id travels as the
                // "clubId" string extra with the value "books".
                Intent intent = new Intent(activity, MyClubActivity.class);
                intent.putExtra("clubId", "books");
                activity.startActivity(intent);
                return;
            }
            case 10:
                // Indexes 10 and 11 open the same page with the same title argument.
                activity.startActivity(DeprecatedWebViewActivity.createIntent(activity,
                        "https://www.library-portal.example/cteni", 2132082916));
                return;
            case 11:
                activity.startActivity(DeprecatedWebViewActivity.createIntent(activity,
                        "https://www.library-portal.example/cteni", 2132082916));
                return;
            case 12: {
                // The club id goes into the fragment's arguments bundle under "CLUB_ID", and the
                // dialog is shown with the tag "deactivate" in the activity's support fragment
                // manager.
                Bundle bundle = new Bundle();
                bundle.putString("CLUB_ID", "books");
                ClubDeactivationDialogFragment fragment = new ClubDeactivationDialogFragment();
                fragment.setArguments(bundle);
                fragment.show(activity.getSupportFragmentManager(), "deactivate");
                return;
            }
            case 13: {
                // ACTION_VIEW with an https URI lets whatever app handles web links open the page
                // outside this app, and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.operator.example/soukromi/zasady-zpracovani-osobnich-udaju"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }
            case 14:
                // Indexes 14, 15 and 16 open the same library screen and differ only in the tab
                // passed to newIntent: books, magazines or audiobooks.
                activity.startActivity(MyLibraryActivity.newIntent(view.getContext(), MyLibraryTab.BOOKS));
                return;
            case 15:
                activity.startActivity(MyLibraryActivity.newIntent(view.getContext(), MyLibraryTab.MAGAZINES));
                return;
            case 16:
                activity.startActivity(MyLibraryActivity.newIntent(view.getContext(), MyLibraryTab.AUDIOBOOKS));
                return;
            default:
                activity.startActivity(new Intent(view.getContext(), MyRbtServiceActivity.class));
                return;
        }
    }
}
