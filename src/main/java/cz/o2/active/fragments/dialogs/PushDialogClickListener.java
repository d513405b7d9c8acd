/*
 * Click handler for the push notification dialog's buttons, chosen by an action code. Code 0 opens
 * the system notification settings screen for this app's package and then dismisses the dialog
 * fragment; any other code only dismisses it.
 */
package cz.o2.active.fragments.dialogs;

import android.content.Intent;
import android.view.View;

public final class PushDialogClickListener implements View.OnClickListener {
    public final int action;
    public final PushNotificationsDialogFragment dialogFragment;

    public PushDialogClickListener(PushNotificationsDialogFragment dialogFragment, int action) {
        this.action = action;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(final View v) {
        switch (action) {
            case 0:
                PushNotificationsDialogFragment self = dialogFragment;
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", self.requireContext().getPackageName());

                // Started before dismiss, while the fragment is still attached and able to launch
                // activities.
                self.startActivity(intent);
                self.dismiss();
                break;

            default:
                dialogFragment.dismiss();
                break;
        }
    }
}
