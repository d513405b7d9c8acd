/*
 * Shows the detail screen for one Mp3 entry by filling in the DetailFragment hooks. onCreateView
 * inflates the layout, readItem loads the entry from MusicModel by itemId, and fillLayout binds
 * icon, title, subtitle and a sample preview toggle driven by the static Player. The navigation
 * hooks build intents to Mp3Listing, Mp3Artist and Mp3Detail or Mp3Section, each carrying ids as
 * extras. updateDownloadButtons adds the mp3 credit count and the buy_credits label on top of the
 * base button state, using the passed club and the voucher club. fillLayout and
 * updateDownloadButtons look views up in fragmentView, so onCreateView has to run before them.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.Mp3Artist;
import cz.o2.domobilu.activities.Mp3Detail;
import cz.o2.domobilu.activities.Mp3Listing;
import cz.o2.domobilu.activities.Mp3Section;
import cz.o2.domobilu.entities.Artist;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Mp3;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Player;

public class Mp3DetailFragment extends DetailFragment<Mp3> {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored in the fragmentView field because fillLayout and updateDownloadButtons look up
		// their views through it later.
		fragmentView = inflater.inflate(R.layout.music_detail, container, false);
		return fragmentView;
	}

	@Override
	public Mp3 readItem() {
		MusicModel musicModel = new MusicModel(application);
		// The result may be null; fillLayout and updateDownloadButtons both check for a missing
		// item before using it.
		return musicModel.getMp3(itemId);
	}

	@Override
	public void startCategoryActivity(final int categoryId) {
		// An id of zero or below counts as no category, and no activity is started.
		if (categoryId > 0) {
			Intent intent = new Intent(activity, Mp3Listing.class);
			intent.putExtra("categoryId", categoryId);
			// With CLEAR_TOP, a listing already in the task is brought forward and the activities
			// above it are closed, so a second copy is not stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	@Override
	public void startArtistActivity(final Artist artist) {
		Intent intent = new Intent(activity, Mp3Artist.class);
		intent.putExtra("artistId", artist.getId());
		intent.putExtra("artistTitle", artist.getTitle());
		// The current itemId is sent along with the artist id and title. CLEAR_TOP again reuses an
		// Mp3Artist already in the back stack.
		intent.putExtra("itemId", itemId);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void fillLayout() {
		// The base version runs first. The code below only adds the mp3-specific views, and it
		// does nothing when no item was read.
		super.fillLayout();
		if (item != null) {
			ImageView icon = (ImageView) fragmentView.findViewById(R.id.icon);
			// The item's default icon, requested with false, goes to the image helper together
			// with the icon URL. The same icon view is later handed to Player.
			application.getAsyncImageHelper().fetchImage(item.getIcon(), icon,
					item.getDefaultIcon(false));
			
			TextView title = (TextView) fragmentView.findViewById(R.id.title);
			TextView subtitle = (TextView) fragmentView
					.findViewById(R.id.subtitle);
			title.setText(item.getTitle());
			subtitle.setText(item.getSubtitle());
			
			
			final RelativeLayout previewWrapper = (RelativeLayout) fragmentView
					.findViewById(R.id.preview_wrapper);
			// A null sample means there is nothing to preview, so the else branch hides the whole
			// preview wrapper.
			final String sample = item.getSample();
			if (sample != null) {
				// Preview
				final ImageView preview = (ImageView) fragmentView
						.findViewById(R.id.preview);
				// If this sample is already playing when the layout is filled, playPreview is
				// called again with the newly found preview and icon views.
				if (Player.isPlaying(sample)) {
					Player.playPreview(sample, preview, icon);
				}

				// The wrapper works as a toggle: a tap stops the sample when Player reports it
				// playing, and starts it otherwise.
				previewWrapper.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						if (Player.isPlaying(sample)) {
							Player.stopPreview();
						} else {
							Player.playPreview(sample, preview, icon);
						}
					}
				});
			} else {
				previewWrapper.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public Club getClub() {
		return application.getClubs().getMp3Club();
	}

	@Override
	public Item.Type getItemType() {
		return Item.Type.MP3;
	}

	@Override
	public Intent getDetailIntent() {
		Intent intent = new Intent(activity, Mp3Detail.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("itemId", itemId);
		if (application.useMultipane()) {
			intent.setClass(application, Mp3Section.class);
		}
		return intent;
	}

	@Override
	public void updateDownloadButtons(final Club club) {
		super.updateDownloadButtons(club);

		final Club voucher = application.getClubs().getClub(
				Club.ClubId.voucher);
		final boolean authorized = activity.isUserAuthorized();
		// Either club is enough. For example, a null club with a voucher present gives true, so an
		// authorized user still sees the credit count.
		final boolean byForCredits = (club != null || voucher != null);
		if (authorized && byForCredits) {
			// number of mp3 credits
			final TextView credits = (TextView) fragmentView
					.findViewById(R.id.credits);
			credits.setText(getString(R.string.mp3_count, application
					.getClubs().getCreditsWithVoucher(getItemType())));
		}

		// Gives -1 when no item is loaded, which fails the price > 0 test and leaves the button
		// label untouched. The club flag chooses which price the item reports.
		final int price = item != null ? item.getPrice(club != null) : -1;
		// The label changes only for a priced item, either for a user who is not authorized or for
		// an authorized user who has not purchased it.
		if (price > 0 && (!authorized || !isPurchased)) {
			final Button buyCredits = (Button) fragmentView
					.findViewById(R.id.buy_credits);
			// Free download is offered only to an authorized user who has at least one club credit
			// or one mp3 voucher credit. For example, club credits 0 and voucher credits 2 still
			// give download_for_free.
			if (authorized && ((club != null && club.getCredits() > 0) || (voucher != null 
					&& voucher.getVoucherCredits(getItemType()) > 0))) {
				buyCredits.setText(getString(R.string.download_for_free));
			} else {
				buyCredits.setText(getString(R.string.download_mp3_package));
			}
		}
	}
}
