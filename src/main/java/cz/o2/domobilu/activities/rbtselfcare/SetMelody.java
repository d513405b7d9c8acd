/*
 * Hosts SetMelodyFragment in the ivContent container and hands it the launching intent's extras.
 * It also keeps groupId, msisdn and backTo from that intent, so navigateUp can return to the
 * screen the flow came from. navigateUp reads these fields, so onCreate must have filled them
 * before Up is pressed. If a connectivity change finds no session, the user is sent to
 * MyAccountActivity.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.fragments.BaseFragment;
import cz.o2.domobilu.fragments.rbtselfcare.SetMelodyFragment;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SetMelody extends Hilt_SetMelody {

	public String groupId;
	public String msisdn;
	public String backTo;

	@NonNull
	@Override
	public final String getScreenName() {
		return "rbtselfcare";
	}

	@Override
	public final void navigateUp() {
		Intent intent;

		// backTo is checked before groupId and msisdn: with backTo "contacts" and a groupId set,
		// Up still goes to Contacts. A backTo value other than "contacts" or "groups" falls
		// through to the id checks.
		if (backTo != null && backTo.equals("contacts")) {
			intent = new Intent(this, Contacts.class);
		} else if (backTo != null && backTo.equals("groups")) {
			intent = new Intent(this, RbtGroupsActivity.class);
		} else if (groupId != null) {
			intent = new Intent(this, GroupDetailActivity.class);
			intent.putExtra("groupId", groupId);
		} else if (msisdn != null) {
			intent = new Intent(this, ContactDetailActivity.class);
			intent.putExtra("msisdn", msisdn);
		} else {
			intent = new Intent(this, RbtDefaultActivity.class);
		}

		// CLEAR_TOP brings back an instance of the target that is already in the back stack and
		// drops the activities above it, instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public final void onConnectivityChanged() {
		if (!userManager.hasSession()) {
			Intent intent = new Intent(this, MyAccountActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131624334);

		Intent intent = getIntent();
		groupId = intent.getStringExtra("groupId");
		msisdn = intent.getStringExtra("msisdn");
		backTo = intent.getStringExtra("backTo");

		// Without groupId and msisdn the melody becomes the default one (RbtDefaultActivity).
		setupActionBar();

		// Only a fresh start adds the fragment. After recreation the fragment manager has already
		// restored it, so it is looked up by container id rather than added a second time.
		if (savedInstanceState == null) {
			currentFragment = new SetMelodyFragment();
			currentFragment.setArguments(getIntent().getExtras());
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.ivContent, currentFragment, null);
			ft.commit();
		} else {
			currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(
				R.id.ivContent);
		}
	}

}
