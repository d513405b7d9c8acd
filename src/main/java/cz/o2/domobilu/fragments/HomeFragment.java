/*
 * Builds the home screen: it inflates the layout, wires the menu buttons to section activities,
 * sets the initial service rows and starts two background loads that run in parallel. The
 * ring-back status and the club credit rows are redrawn by updateClubsInfo. That method runs after
 * the user's clubs load, on connectivity changes, and when a finished, successful USER_UPDATE
 * broadcast arrives. The voucher button opens dialog 16 for an authorized user; otherwise it hides
 * the content and shows the login panel, and a finished login opens the same dialog. The receiver
 * registered in onCreateView is unregistered in onDestroyView.
 */
package cz.o2.domobilu.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.GameSection;
import cz.o2.domobilu.activities.MagazineSection;
import cz.o2.domobilu.activities.Music;
import cz.o2.domobilu.activities.My;
import cz.o2.domobilu.activities.Pictures;
import cz.o2.domobilu.activities.WithDetailActivity;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.ClubsInfo;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.RbtService;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.models.UserModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.LoginHelper;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.Tools;

public class HomeFragment extends FeaturedFragment implements LoginHelper.LoginHolderInterface {
	/**
	 * Registered in prepareUserReceiver and unregistered in onDestroyView; it lives only as long
	 * as the fragment's view.
	 */
	private BroadcastReceiver userReceiver;
	/**
	 * Created in onViewCreated, so onKeyDown, insertVoucher and onLoginFinished depend on the view
	 * having been created first.
	 */
	private LoginHelper loginHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Assigned before anything else because every prepare step and later updateClubsInfo look
		// up their views inside fragmentView.
		fragmentView = inflater.inflate(R.layout.home, container, false);

		prepareBanners(fragmentView);
		prepareMenu(fragmentView);
		prepareFeaturedBoxes(fragmentView);
		// Starts the ring-back row as inactive and hides every club row until user data arrives.
		prepareServices(fragmentView);

		// The user task stores the clubs on the application and calls updateClubsInfo on success.
		new AsyncReadUser().executeParallel();
		new AsyncReadFeatured().executeParallel();

		// Registered after the rows are prepared, so an early broadcast finds them already set up.
		prepareUserReceiver();

		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loginHelper = new LoginHelper(activity, this, fragmentView, true);

		// The handler is passed by name as a string, so it has to match the public
		// insertVoucher(View) method below; renaming one without the other breaks the voucher
		// button.
		aq.id(R.id.voucher).clicked(this, "insertVoucher");
	}

	@Override
	public void onDestroyView() {
		// Any exception from unregistering is logged and does not stop super.onDestroyView from
		// running.
		try {
			application.getBroadcastManager().unregisterReceiver(userReceiver);
		} catch (Exception e) {
			Log.error(e);
		}

		super.onDestroyView();
	}

	@Override
	public void onConnectivityChange(boolean onlineNow) {
		super.onConnectivityChange(onlineNow);
		// Redraws the service rows from the data already held by the application after the
		// connection state changes.
		updateClubsInfo();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The login panel gets the key first; if it consumes the key, the fragment's default
		// handling is skipped.
		if (loginHelper.onKeyDown(keyCode, event)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Model.Screen getScreen() {
		return Model.Screen.HOME;
	}

	/**
	 * The host activity must be a WithDetailActivity, or the cast throws; the task is kept there
	 * rather than on the fragment.
	 */
	@Override
	public void setAsyncSendPinTask(LoginHelper.AsyncSendPin task) {
		((WithDetailActivity) activity).sendPinTask = task;
	}

	@Override
	public void setAsyncLoginTask(LoginHelper.AsyncLogin task) {
		((WithDetailActivity) activity).loginTask = task;
	}

	/**
	 * Brings back the content that insertVoucher hid before showing the login panel.
	 */
	@Override
	public void onLoginBack() {
		fragmentView.findViewById(R.id.content).setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoginFinished() {
		loginHelper.hide();
		fragmentView.findViewById(R.id.content).setVisibility(View.VISIBLE);
		// Continues the voucher flow that needed a login by opening the dialog insertVoucher shows
		// to authorized users.
		activity.showDialog(16);
	}

	/**
	 * An unauthorized user sees only the login panel, with the content hidden until onLoginBack or
	 * onLoginFinished.
	 */
	public void insertVoucher(View v) {
		if (!activity.isUserAuthorized()) {
			fragmentView.findViewById(R.id.content).setVisibility(View.GONE);
			loginHelper.show();
		} else {
			activity.showDialog(16);
		}
	}

	protected class AsyncReadUser extends ParallelAsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean success;

			// Any exception while reading or storing the clubs is logged and turned into FALSE, so
			// onPostExecute leaves the rows unchanged.
			try {
				UserModel model = new UserModel(application);
				ClubsInfo clubs = model.getClubs();
				// Stored on the application, which is where updateClubsInfo reads the clubs from.
				application.setClubs(clubs);

				success = Boolean.TRUE;
			} catch (Exception e) {
				Log.error(e);
				success = Boolean.FALSE;
			}

			return success;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				updateClubsInfo();
			}
		}
	}

	@Override
	protected int getBoxCount() {
		// Matches the box numbers 1 to 4 returned by getBoxIndex.
		return 4;
	}

	@Override
	protected int getBoxIndex(Item.Type type) {
		// Maps an item type to its featured box: every audio type goes to 1, games to 2, magazines
		// to 3, wallpapers and MMS to 4. Any other type is logged and returns 0.
		int index;

		switch (type) {
			case MP3:
			case REALTONE:
			case SOUND:
			case RBT:
				index = 1;
				break;

			case GAME:
				index = 2;
				break;

			case WALLPAPER:
			case MMS:
				index = 4;
				break;

			case MAGAZINE:
				index = 3;
				break;

			default:
				Log.error("Unknown type in getBoxIndex");
				index = 0;
				break;
		}

		return index;
	}

	private void prepareMenu(View fragmentView) {
		Button btn;

		btn = (Button) fragmentView.findViewById(R.id.music);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(application, Music.class);
				startActivity(intent);
			}
		});
		// One music button stands for all four audio types in menuButtonsForBox; only the games
		// and magazine buttons are also entered in menuButtonsForType.
		menuButtonsForBox[Item.Type.MP3.toInt()] = btn;
		menuButtonsForBox[Item.Type.REALTONE.toInt()] = btn;
		menuButtonsForBox[Item.Type.SOUND.toInt()] = btn;
		menuButtonsForBox[Item.Type.RBT.toInt()] = btn;

		btn = (Button) fragmentView.findViewById(R.id.games);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(application, GameSection.class);
				startActivity(intent);
			}
		});
		menuButtonsForBox[Item.Type.GAME.toInt()] = btn;
		menuButtonsForType[Item.Type.GAME.toInt()] = btn;

		btn = (Button) fragmentView.findViewById(R.id.pictures);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(application, Pictures.class);
				startActivity(intent);
			}
		});
		menuButtonsForBox[Item.Type.WALLPAPER.toInt()] = btn;
		menuButtonsForBox[Item.Type.MMS.toInt()] = btn;

		btn = (Button) fragmentView.findViewById(R.id.magazines);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(application, MagazineSection.class);
				startActivity(intent);
			}
		});
		menuButtonsForBox[Item.Type.MAGAZINE.toInt()] = btn;
		menuButtonsForType[Item.Type.MAGAZINE.toInt()] = btn;

		fragmentView.findViewById(R.id.my_services).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(application, My.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Fills the label of each service row. The ring-back row shows "inactive"; the five club rows
	 * stay hidden until updateClubsInfo finds data for them.
	 */
	private void prepareServices(View fragmentView) {
		ViewGroup g = (ViewGroup) fragmentView.findViewById(R.id.my_rbt);
		TextView t = (TextView) g.findViewById(R.id.text);
		t.setText(this.getString(R.string.rbt));
		t = (TextView) g.findViewById(R.id.right_text);
		t.setText(this.getString(R.string.inactive));
		t.setVisibility(View.VISIBLE);

		g = (ViewGroup) fragmentView.findViewById(R.id.my_games);
		t = (TextView) g.findViewById(R.id.text);
		t.setText(this.getString(R.string.club_games));
		g.setVisibility(View.GONE);

		g = (ViewGroup) fragmentView.findViewById(R.id.my_fun);
		t = (TextView) g.findViewById(R.id.text);
		t.setText(this.getString(R.string.club_fun));
		g.setVisibility(View.GONE);

		g = (ViewGroup) fragmentView.findViewById(R.id.my_video);
		t = (TextView) g.findViewById(R.id.text);
		t.setText(this.getString(R.string.club_video));
		g.setVisibility(View.GONE);

		g = (ViewGroup) fragmentView.findViewById(R.id.my_mp3);
		t = (TextView) g.findViewById(R.id.text);
		t.setText(this.getString(R.string.club_mp3));
		g.setVisibility(View.GONE);

		g = (ViewGroup) fragmentView.findViewById(R.id.my_voucher);
		t = (TextView) g.findViewById(R.id.text);
		t.setText(this.getString(R.string.club_voucher));
		g.setVisibility(View.GONE);
	}

	protected void prepareUserReceiver() {
		// user receiver
		userReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				// Acts only on a finished, successful update; a missing extra counts as false, so
				// a broadcast without "result" is ignored.
				if (!intent.getBooleanExtra("updating", false) && intent.getBooleanExtra("result", false)) {
					Log.debug("User update received in home fragment");
					updateClubsInfo();
				}
			}
		};

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cz.o2.domobilu.USER_UPDATE");
		application.getBroadcastManager().registerReceiver(userReceiver, intentFilter);
	}

	/**
	 * Unauthorized users get the ring-back status as unknown and no club rows. Authorized users
	 * get the stored ring-back status and one row per club that exists, showing its formatted
	 * credits.
	 */
	public void updateClubsInfo() {
		if (!activity.isUserAuthorized()) {
			ViewGroup g = (ViewGroup) fragmentView.findViewById(R.id.my_rbt);
			TextView t = (TextView) g.findViewById(R.id.right_text);
			t.setText(R.string.unknown);

			fragmentView.findViewById(R.id.my_games).setVisibility(View.GONE);
			fragmentView.findViewById(R.id.my_fun).setVisibility(View.GONE);
			fragmentView.findViewById(R.id.my_video).setVisibility(View.GONE);
			fragmentView.findViewById(R.id.my_mp3).setVisibility(View.GONE);
			fragmentView.findViewById(R.id.my_voucher).setVisibility(View.GONE);
		} else {
			RbtService service = application.getRbtService();

			// With no stored service, the ring-back text keeps whatever it showed before.
			if (service != null) {
				ViewGroup g;
				TextView t;

				g = (ViewGroup) fragmentView.findViewById(R.id.my_rbt);
				t = (TextView) g.findViewById(R.id.right_text);
				t.setText(service.getStatusStringId());

				// A status that has stayed pending too long is passed to the activity, which
				// adjusts how the text view looks.
				if (service.isPendingTooLong()) {
					activity.preparePendingStatus(t);
				}
			}

			// All five club rows follow the same rule: shown with credits when the club is
			// present, hidden when it is null.
			ClubsInfo clubs = application.getClubs();
			ViewGroup g;
			TextView t;

			// The credit text is set visible along with its row, because the layout does not
			// guarantee that right_text is shown.
			g = (ViewGroup) fragmentView.findViewById(R.id.my_games);
			if (clubs.getGamesClub() != null) {
				t = (TextView) g.findViewById(R.id.right_text);
				t.setText(Tools.formatCredits(Club.ClubId.games, clubs.getGamesClub().getCredits()));
				t.setVisibility(View.VISIBLE);
				g.setVisibility(View.VISIBLE);
			} else {
				g.setVisibility(View.GONE);
			}

			g = (ViewGroup) fragmentView.findViewById(R.id.my_fun);
			if (clubs.getFunClub() != null) {
				t = (TextView) g.findViewById(R.id.right_text);
				t.setText(Tools.formatCredits(Club.ClubId.fun, clubs.getFunClub().getCredits()));
				t.setVisibility(View.VISIBLE);
				g.setVisibility(View.VISIBLE);
			} else {
				g.setVisibility(View.GONE);
			}

			g = (ViewGroup) fragmentView.findViewById(R.id.my_video);
			if (clubs.getVideoClub() != null) {
				t = (TextView) g.findViewById(R.id.right_text);
				t.setText(Tools.formatCredits(Club.ClubId.video, clubs.getVideoClub().getCredits()));
				t.setVisibility(View.VISIBLE);
				g.setVisibility(View.VISIBLE);
			} else {
				g.setVisibility(View.GONE);
			}

			g = (ViewGroup) fragmentView.findViewById(R.id.my_mp3);
			if (clubs.getMp3Club() != null) {
				t = (TextView) g.findViewById(R.id.right_text);
				t.setText(Tools.formatCredits(Club.ClubId.mp3, clubs.getMp3Club().getCredits()));
				t.setVisibility(View.VISIBLE);
				g.setVisibility(View.VISIBLE);
			} else {
				g.setVisibility(View.GONE);
			}

			g = (ViewGroup) fragmentView.findViewById(R.id.my_voucher);
			if (clubs.getVoucherClub() != null) {
				t = (TextView) g.findViewById(R.id.right_text);
				t.setText(Tools.formatCredits(Club.ClubId.voucher, clubs.getVoucherClub().getCredits()));
				t.setVisibility(View.VISIBLE);
				g.setVisibility(View.VISIBLE);
			} else {
				g.setVisibility(View.GONE);
			}
		}
	}
}
