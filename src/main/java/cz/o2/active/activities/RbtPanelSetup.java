package cz.o2.active.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.o2.active.R;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.RbtService;
import cz.o2.domobilu.activities.rbtselfcare.MyRbtServiceActivity;

/**
 * Bottom panel of the ring-back-tone screens: the user's default melody and the state of the
 * service. Tapping it opens the service self-care screen. It is shown only to a signed-in user and
 * is refreshed by receiver on the profile-update and melody-delete broadcasts.
 */
public class RbtPanelSetup {
    @NonNull
    public final UserManager userManager;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updatePanel();
        }
    };

    public View panel;
    public TextView titleView;
    public TextView statusView;

    public RbtPanelSetup(@NonNull Activity activity, @NonNull UserManager userManager) {
        this.userManager = userManager;
        setupPanel(activity);
    }

    /**
     * Binds the panel views of the given activity (after recreation, the new instance's views).
     */
    public final void setupPanel(@NonNull final Activity activity) {
        panel = activity.findViewById(R.id.rbt_panel);
        titleView = activity.findViewById(R.id.rbt_panel_title);
        statusView = activity.findViewById(R.id.rbt_panel_status);
        if (panel != null) {
            panel.setOnClickListener(v -> activity.startActivity(new Intent(activity, MyRbtServiceActivity.class)));
        }
        updatePanel();
    }

    public final void updatePanel() {
        if (panel == null) {
            return;
        }

        if (!userManager.hasSession()) {
            panel.setVisibility(View.GONE);
            return;
        }

        RbtService service = userManager.rbtService;
        panel.setVisibility(View.VISIBLE);
        String defaultTitle = service.getDefaultTitle();
        titleView.setText(!TextUtils.isEmpty(defaultTitle) ? defaultTitle : panel.getContext().getString(R.string.rbt_assignment_type_default));
        statusView.setText(service.getStatusStringId());
    }
}
