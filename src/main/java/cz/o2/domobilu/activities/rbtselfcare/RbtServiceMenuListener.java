/*
 * Turns a click into one RBT screen action, chosen by the index fixed when the listener is built
 * rather than by the clicked view, which is ignored. Indexes 0 to 5 start help or another screen
 * from the given MyRbtServiceActivity, and any other index shows the deactivation dialog.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Intent;
import android.view.View;

import cz.o2.active.activities.listing.RbtSectionActivity;
import cz.o2.active.clean.domain.repository.help.model.HelpPage;
import cz.o2.active.clean.presentation.help.HelpActivity;
import cz.o2.active.fragments.rbt.DeactivateRbtServiceDialogFragment;

public final class RbtServiceMenuListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 5, negatives included, falls to the
     * default branch and shows the deactivation dialog.
     */
    public final int actionIndex;
    public final MyRbtServiceActivity activity;

    public RbtServiceMenuListener(MyRbtServiceActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        MyRbtServiceActivity activity = this.activity;
        switch (actionIndex) {
            case 0:
                HelpActivity.Companion companion = HelpActivity.Companion;
                // The help intent is built through the companion factory for the RBT help page
                // code, with null passed as its second argument.
                activity.startActivity(companion.createIntent(activity, null, HelpPage.Code.RBT));
                break;
            case 1:
                activity.startActivity(new Intent(activity, MyRbtsActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, RbtDefaultActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, Contacts.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, RbtGroupsActivity.class));
                break;
            case 5:
                Intent helpIntent = new Intent(activity, RbtSectionActivity.class);
                helpIntent.putExtra("openAtTab", 1);
                activity.startActivity(helpIntent);
                break;
            default:
                DeactivateRbtServiceDialogFragment dialog = new DeactivateRbtServiceDialogFragment();
                // The dialog is added through the activity's support fragment manager under the
                // tag deactivate, so it can be looked up there by that tag.
                dialog.show(activity.getSupportFragmentManager(), "deactivate");
                break;
        }
    }
}
