/*
 * Shows one club's credits and, where the club allows it, a button that starts its deactivation.
 * onCreate finds the club by the clubId intent extra and closes the screen if none is found.
 * updateCredits fills in the credit count and, for the books club, the next top-up date; once club
 * is null, it hides the whole view instead. onWaitingFinished reacts to the end of the
 * deactivation task, and getHelpCode chooses a help page from clubId.
 */
package cz.o2.domobilu.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.gardenex.kit.common.model.locale.Locales;

import cz.o2.active.clean.domain.repository.help.model.HelpPage;
import cz.o2.active.entities.Club;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.fragments.club.ClubDeactivationDialogFragment;
import cz.o2.active.fragments.club.ClubDeactivationTaskFragment;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.tasks.WaitingTaskFragment;
import cz.o2.domobilu.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.SimpleDateFormat;

@AndroidEntryPoint
public class MyClubActivity extends Hilt_MyClubActivity implements WaitingTaskFragment.Callbacks {
	
	public View clubView;
	
	/**
	 * Set to null after a successful deactivation, which makes updateCredits hide clubView.
	 */
	public Club club;
	public String clubId;
	
	@NonNull
	@Override
	public final String getScreenName()
	{
		return "selfcare";
	}
	
	// =============================================================================================
	// Activity lifecycle
	// =============================================================================================
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit);
		
		// Extract intent info
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			clubId = extras.getString("clubId");
		}
		
		// Without an extras bundle, clubId is still null when it is looked up here.
		club = userManager.clubsInfo.getClub(clubId);
		
		if (club == null) {
			// Returning right after finish() skips the set-up below, all of which needs a club.
			finish();
			return;
		}
		
		setupActionBar();
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setTitle(club.getName(this));
		}
		
		clubView = findViewById(R.id.club);
		
		if (club.isDeactivable()) {
			// The deactivation dialog receives the club id under CLUB_ID.
			clubView.findViewById(R.id.club_deactivation_button).setOnClickListener(v -> {
				Bundle arguments = new Bundle();
				arguments.putString("CLUB_ID", clubId);
				ClubDeactivationDialogFragment dialog = new ClubDeactivationDialogFragment();
				dialog.setArguments(arguments);
				dialog.show(getSupportFragmentManager(), "deactivate");
			});
		}
		else {
			// Clubs that cannot be deactivated have the button hidden.
			clubView.findViewById(R.id.club_deactivation_button).setVisibility(View.GONE);
		}
		
		updateCredits();
	}
	
	public final void updateCredits() {
		// Reached after deactivation, once club has been cleared.
		if (club == null) {
			clubView.setVisibility(View.GONE);
			return;
		}
		
		((TextView) clubView.findViewById(R.id.club_credits)).setText(String.format(Locales.CZECH, "%d", club.getCredits()));
		
		// Only the books club gets the book-count label and the top-up date. For other clubs these
		// views are left as they are.
		if (clubId.equals("books")) {
			((TextView) clubView.findViewById(R.id.club_credits_desc)).setText(R.string.book_count);
			
			if (club.getNextTopUpDate() != null) {
				clubView.findViewById(R.id.next_top_up_desc).setVisibility(View.VISIBLE);
				
				// The pattern gives day and month without leading zeros, separated by a dot and a
				// space, followed by a four-digit year.
				SimpleDateFormat format = new SimpleDateFormat("d. M. yyyy", Locales.CZECH);
				((TextView) clubView.findViewById(R.id.next_top_up)).setText(club.getNextTopUpDate() != null
						? format.format(club.getNextTopUpDate()) : "");
				clubView.findViewById(R.id.next_top_up).setVisibility(View.VISIBLE);
			}
			else {
				clubView.findViewById(R.id.next_top_up_desc).setVisibility(View.GONE);
				clubView.findViewById(R.id.next_top_up).setVisibility(View.GONE);
			}
		}
	}
	
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.actionbar_club, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	// =============================================================================================
	// Club deactivation task fragment callbacks
	// =============================================================================================
	
	@Override
	public final void onWaitingFinished(WaitingTaskFragment fragment) {
		// Only deactivation tasks get a result message. Any other waiting task is just dismissed.
		if (fragment instanceof ClubDeactivationTaskFragment) {
			ClubDeactivationTaskFragment task = (ClubDeactivationTaskFragment) fragment;
			
			// On success a confirmation is shown, and clearing club makes updateCredits hide the
			// club view.
			if (!task.hasError) {
				DialogUtils.showActivityMessageResDialog(this, R.string.club_deactivation_done);
				
				club = null;
				updateCredits();
			}
			else {
				ErrorResult error = task.errorResult;
				// Uses the server's error text when there is one, otherwise the local deactivation
				// error string.
				String message = error != null ? error.getText() : getString(R.string.club_deactivation_error);
				
				DialogUtils.showDialog(this, getSupportFragmentManager(), null, message, "message_dialog");
			}
		}
		// Every finished task is dismissed. Allowing state loss lets this work even after
		// onSaveInstanceState.
		fragment.dismissAllowingStateLoss();
	}
	
	// =============================================================================================
	// Helpers
	// =============================================================================================
	
	@Override
	public final HelpPage.Code getHelpCode() {
		// Unlisted ids return null. "club5" maps to CLUB_10.
		switch (clubId) {
			// clubId must be non-null here, because a switch on a null String throws
			// NullPointerException.
			case "books":
				return HelpPage.Code.READING;
			case "club5":
				return HelpPage.Code.CLUB_10;
			case "voucher":
				return HelpPage.Code.VOUCHER;
		}
		return null;
	}
}
