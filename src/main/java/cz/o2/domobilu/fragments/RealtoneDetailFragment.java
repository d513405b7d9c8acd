/*
 * Shows the detail screen of one realtone. It inflates the music detail layout, reads the item by
 * itemId from MusicModel, and fills the icon, title, subtitle and a preview control that starts or
 * stops sample playback through Player. It also builds the intents that lead to a category's
 * realtone listing, to the realtone artist screen and back to this detail; the detail intent
 * targets the section activity in multipane layouts. The club and item type answers tie the screen
 * to the fun club and the realtone type.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.RealtoneArtist;
import cz.o2.domobilu.activities.RealtoneDetail;
import cz.o2.domobilu.activities.RealtoneListing;
import cz.o2.domobilu.activities.RealtoneSection;
import cz.o2.domobilu.entities.Artist;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Realtone;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Player;

public class RealtoneDetailFragment extends DetailFragment<Realtone> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.music_detail, container, false);
        return fragmentView;
    }

    @Override
    public Realtone readItem() {
        MusicModel model = new MusicModel(application);
        return model.getRealtone(itemId);
    }

    @Override
    public void startCategoryActivity(int categoryId) {
        // Non-positive category ids open nothing. CLEAR_TOP returns to a listing already in the
        // task and closes the screens above it instead of stacking another one.
        if (categoryId > 0) {
            Intent intent = new Intent(activity, RealtoneListing.class);
            intent.putExtra("categoryId", categoryId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void startArtistActivity(Artist artist) {
        // The artist's id and title go along with the current itemId, and CLEAR_TOP reuses an
        // artist screen already in the task.
        Intent intent = new Intent(activity, RealtoneArtist.class);
        intent.putExtra("artistId", artist.getId());
        intent.putExtra("artistTitle", artist.getTitle());
        intent.putExtra("itemId", itemId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void fillLayout() {
        super.fillLayout();
        // When no item was read, the base fill is the only work done.
        if (item != null) {

            final ImageView icon = (ImageView) fragmentView.findViewById(R.id.icon);
            // The item's default icon is passed as the fallback image for the fetch.
            application.getAsyncImageHelper().fetchImage(item.getIcon(), icon, item.getDefaultIcon(false));
            TextView title = (TextView) fragmentView.findViewById(R.id.title);
            TextView subtitle = (TextView) fragmentView.findViewById(R.id.subtitle);

            title.setText(item.getTitle());
            subtitle.setText(item.getSubtitle());

            RelativeLayout previewWrapper = (RelativeLayout) fragmentView.findViewById(R.id.preview_wrapper);
            final String sample = item.getSample();
            if (sample != null) {
                final ImageView preview = (ImageView) fragmentView.findViewById(R.id.preview);
                // If this sample is already playing, playPreview is called again so Player
                // receives the newly found preview and icon views.
                if (Player.isPlaying(sample)) {
                    Player.playPreview(sample, preview, icon);
                }
                // Each tap toggles playback: it stops this sample if it is playing, and starts it
                // otherwise.
                previewWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Player.isPlaying(sample)) {
                            Player.stopPreview();
                        } else {
                            Player.playPreview(sample, preview, icon);
                        }
                    }
                });
            } else {
                // Items without a sample hide the preview control.
                previewWrapper.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Club getClub() {
        return application.getClubs().getFunClub();
    }

    @Override
    public Item.Type getItemType() {
        return Item.Type.REALTONE;
    }

    @Override
    public Intent getDetailIntent() {
        Intent intent = new Intent(activity, RealtoneDetail.class);
        // SINGLE_TOP lets a detail already at the top of the stack take the intent instead of a
        // new copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("itemId", itemId);
        // setClass changes only the target, so the SINGLE_TOP flag and the itemId extra carry over
        // to RealtoneSection.
        if (application.useMultipane()) {
            intent.setClass(application, RealtoneSection.class);
        }
        return intent;
    }

}
