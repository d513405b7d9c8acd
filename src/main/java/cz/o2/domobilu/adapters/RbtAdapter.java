/*
 * Shows ringback tones with cover, title, authors, an optional preview line, a status icon and a
 * play control for the sample audio. Playback state is shared with the static Player: a row counts
 * as playing when its sample URL equals Player.previewUrl. Inside an AdapterView, a play tap only
 * records pendingPlayId and redraws; the getView pass for that tone then starts playback and moves
 * the id into playingId. A row click opens the tone's detail screen and sets playingSelected to
 * whether that tone is the one playing.
 */
package cz.o2.domobilu.adapters;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.RbtService;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.RbtDetailActivity;
import cz.o2.domobilu.tools.ImageLoader;
import cz.o2.domobilu.tools.Player;

@Deprecated
public class RbtAdapter extends AbstractListAdapter<Rbt>
{
    /**
     * playingId is the tone whose preview was last started here, cleared on stop; pendingPlayId is
     * the tone to start when its row is next bound.
     */
    public boolean playingSelected = true;
    public String playingId;
    public String pendingPlayId;

    public RbtAdapter(@NonNull FragmentActivity activity)
    {
        super(activity);
    }

    @Override
    public final long getItemId(int i)
    {
        // Tone ids are strings, so their hash serves as the long id; ids with equal hashes share
        // an item id.
        return this.items.get(i).getId().hashCode();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup)
    {
        Rbt rbt = this.items.get(i);

        final FragmentActivity localActivity = this.activity;

        if (view == null)
        {
            view = localActivity.getLayoutInflater().inflate(R.layout.template_rbt_list_item, viewGroup, false);
            RbtViewHolder holder = new RbtViewHolder();

            holder.titleView = view.findViewById(R.id.titleTextView);
            holder.authorsView = view.findViewById(R.id.authorsTextView);
            holder.previewView = view.findViewById(R.id.previewTextView);
            holder.coverView = view.findViewById(R.id.coverImageView);

            holder.playerLayout = view.findViewById(R.id.playerLayout);
            holder.playIcon = view.findViewById(R.id.imageView);

            holder.statusIcon = view.findViewById(R.id.statusIcon);
            holder.statusIcon.setBackgroundResource(R.drawable.bg_status_icon);

            holder.icon = view.findViewById(R.id.imageView1);
            view.setTag(holder);
        }

        RbtViewHolder holder = (RbtViewHolder) view.getTag();

        FragmentActivity activity = this.activity;

        // Inside an AdapterView a play tap defers playback to a redraw; otherwise the row plays at
        // once and moves pendingPlayId into playingId itself.
        final boolean inAdapterView = viewGroup instanceof AdapterView;
        final String previewUrl = rbt.getSampleUrl();
        if (previewUrl == null)
        {
            holder.playerLayout.setVisibility(View.GONE);
        }
        else
        {
            final String itemId = rbt.getId();
            // A recycled row whose URL matches the Player's shows the playing state again; any
            // other row is reset to the plain play icon.
            if (TextUtils.equals(previewUrl, Player.previewUrl))
            {
                Player.playPreview(previewUrl, holder.playIcon, Gravity.BOTTOM | Gravity.RIGHT);
            }
            else
            {
                Player.showPlayIcon(holder.playIcon);
            }
            holder.playerLayout.setOnClickListener(v ->
            {
                // The URL is compared at click time, so tapping the currently playing preview
                // stops it whichever row it was started from.
                if (TextUtils.equals(previewUrl, Player.previewUrl))
                {
                    Player.stopPreview();
                    playingId = null;
                }
                else
                {
                    pendingPlayId = itemId;
                    if (inAdapterView)
                        // the pending preview is started on the next getView() pass
                        notifyDataSetChanged();
                    else
                    {
                        Player.playPreview(previewUrl, holder.playIcon, Gravity.BOTTOM | Gravity.RIGHT);
                        playingId = pendingPlayId;
                        pendingPlayId = null;
                    }
                }
            });
            holder.playerLayout.setVisibility(View.VISIBLE);
        }

        // Reset first so a recycled row never keeps the previous tone's cover if loadCover doesn't
        // set one immediately.
        holder.coverView.setImageResource(android.R.color.transparent);
        ImageLoader.loadCover(localActivity, rbt, holder.coverView, false, true);
        holder.titleView.setText(rbt.getTitle());

        // Assigned tones show the caller name with the assigned preview, otherwise the profile
        // time preview; the title is kept to one line to leave room.
        if ((rbt.isAssigned() || rbt.getAdvancedProfilePreview() != null))
        {
            holder.titleView.setSingleLine(true);
            holder.authorsView.setText(rbt.getAuthorsString());
            holder.authorsView.setVisibility(View.VISIBLE);
            if (rbt.isAssigned())
                holder.previewView.setText(localActivity.getText(R.string.caller_name) + " " + rbt.getAssignedPreview(localActivity));
            else
                holder.previewView.setText(rbt.getAdvancedProfilePreview());
            holder.previewView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.titleView.setSingleLine(false);
            holder.authorsView.setText(rbt.getAuthorsString());
            holder.authorsView.setVisibility(View.VISIBLE);
            holder.previewView.setVisibility(View.GONE);
        }

        // status icon only for purchased tones while logged in with an active RBT service
        int rbtStatusIconVisibility = rbt.isPurchased() && userManager.hasSession() ? View.VISIBLE : View.GONE;
        // This check overrides the first: a purchased tone with a session still hides the icon
        // unless the RBT service status is active.
        rbtStatusIconVisibility = userManager.rbtService.getStatus() == RbtService.Status.active ? rbtStatusIconVisibility : View.GONE;
        holder.statusIcon.setVisibility(rbtStatusIconVisibility);

        holder.item = rbt;
        // Created once on first bind and shared by all rows; it reads the tone from the clicked
        // view's tag.
        if (this.itemClickListener == null)
            this.itemClickListener = v ->
            {
                RbtViewHolder localItemHolder = (RbtViewHolder) v.getTag();
                if (localItemHolder != null && localItemHolder.item != null)
                {
                    playingSelected = TextUtils.equals(playingId, localItemHolder.item.getId());
                    Intent rbtDetailIntent = new Intent(activity, RbtDetailActivity.class);
                    rbtDetailIntent.putExtra("itemId", ((Rbt) localItemHolder.item).getId());
                    activity.startActivity(rbtDetailIntent);
                }
            };
        view.setOnClickListener(itemClickListener);

        // Completes a deferred play: tapping tone "a" sets pendingPlayId to "a" and redraws;
        // binding "a" plays it, sets playingId to "a" and clears pendingPlayId.
        if (TextUtils.equals(pendingPlayId, rbt.getId()))
        {
            String previewToPlay = rbt.getSampleUrl();
            if (previewToPlay != null)
            {
                Player.playPreview(previewToPlay, holder.playIcon, Gravity.BOTTOM | Gravity.RIGHT);
                playingId = pendingPlayId;
                pendingPlayId = null;
            }
        }

        return view;
    }
}
