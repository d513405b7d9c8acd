/*
 * Builds list rows for catalogue items. Each row is filled from a thumbnail layout with an image,
 * title, subtitle or lead text and a purchased marker, plus a preview button when the item has a
 * sample. Rows are recycled through a view holder stored as the row tag, and that holder also
 * carries the bound item, so one shared click listener can open the detail screen for whichever
 * row was tapped. Sample playback is split between a preview tap and getView(): the tap records
 * preparedItemId and refreshes the list, and the next getView() pass for that item calls
 * playNow(), which starts the player and moves the id into playingItemId.
 */
package cz.o2.domobilu.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.MyClub;
import cz.o2.domobilu.activities.WithDetailActivity;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.entities.RbtService;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.tools.Player;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

/**
 * Adapter for all items with images and other properties
 */
public class ItemsAdapter<T extends ItemInterface> extends ListingAdapter<T> {
    /**
     * One-shot flag that canStopSample() reads and resets; a row click sets it to false only when
     * the tapped item is the one whose sample is playing.
     */
    protected boolean canStopSample = true;
    /**
     * Id of the item whose sample should start on the next getView() pass for it; 0 means none,
     * and playNow() sets it back to 0.
     */
    protected int preparedItemId;
    /**
     * Id of the item last started by playNow(); a preview tap that stops playback resets it to 0.
     */
    protected int playingItemId;

    /**
     * Constructor
     * @param activity activity
     * @param items items
     */
    public ItemsAdapter(BaseActivity activity, ArrayList<T> items) {
        super(activity, items);
    }

    /**
     * Returns if sample can be stopped
     * @return true, if sample can be stopped
     */
    public boolean canStopSample() {
        // Reading the flag resets it to true, so a false value is reported only once per row
        // click.
        boolean canStop = canStopSample;
        canStopSample = true;
        return canStop;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = items.get(position);
        ViewGroup rowLayout;

        ItemViewHolder<T> holder;

        // Holder lookups and type-based image sizing run only when a row is inflated; a recycled
        // row keeps the sizing and marker drawable of the item it was first built for, and its
        // holder is read back from the tag.
        if (convertView == null) {
            rowLayout = (ViewGroup) activity.getO2Application().getInflater().inflate(R.layout.list_thumbnail_row, null);

            holder = new ItemViewHolder<T>();
            holder.title = (TextView) rowLayout.findViewById(R.id.title);
            holder.subtitle = (TextView) rowLayout.findViewById(R.id.subtitle);
            holder.lead = (TextView) rowLayout.findViewById(R.id.lead);
            holder.image = (ImageView) rowLayout.findViewById(R.id.image);
            holder.previewWrapper = (RelativeLayout) rowLayout.findViewById(R.id.preview_wrapper);
            holder.preview = (ImageView) rowLayout.findViewById(R.id.preview);
            holder.marker = (ImageView) rowLayout.findViewById(R.id.marker);
            holder.checkbox = (ImageView) rowLayout.findViewById(R.id.checkbox);

            switch (item.getType()) {
                case WALLPAPER:
                case MMS:
                    // Wallpapers and MMS get a fixed thumbnail width of 97 dp, magazines a fixed
                    // height of 97 dp; other types keep the layout's size.
                    holder.image.getLayoutParams().width = Tools.dpToPx(97.0F);
                    break;
                case MAGAZINE:
                    holder.image.getLayoutParams().height = Tools.dpToPx(97.0F);
                    break;

                default:
                    break;
            }

            if (item.getType() == Item.Type.RBT) {
                holder.marker.setBackgroundResource(R.drawable.marker_music);
            }
            
            rowLayout.setTag(holder);
        } else {
            rowLayout = (ViewGroup)convertView;
            holder = (ItemViewHolder<T>) rowLayout.getTag();
        }

        // Preview sample handling
        final String sample = item.getSample();
        // The preview wrapper is shown only for a non-null, non-empty sample; otherwise it is
        // hidden, so a recycled row does not keep the previous item's preview button.
        if (sample != null && sample.length() > 0) {
            // Preview click listener
            final int itemId = item.getId();
            // Final copies let the anonymous listener use the holder and id from this binding.
            final ItemViewHolder<T> previewHolder = holder;
            final View.OnClickListener previewWrapperListener = new View.OnClickListener() {
                public void onClick(View arg0) {
                    // If item is playing or being loaded to play => stop playing
                    if (Player.isPlaying(sample)) {
                        Player.stopPreview();
                        playingItemId = 0;
                    } else {
                        // The id is stored before either branch because playNow() moves it into
                        // playingItemId and clears it, whichever path reaches it.
                        preparedItemId = itemId;
                        // Inside an adapter view the list is refreshed and the row starts playing in getView()
                        if (parent != null && parent instanceof AdapterView<?>) {
                            ItemsAdapter.this.notifyDataSetChanged();
                        } else {
                            playNow(sample, previewHolder);
                        }
                    }
                }

            };
            holder.previewWrapper.setOnClickListener(previewWrapperListener);
            holder.previewWrapper.setVisibility(View.VISIBLE);
        } else {
            holder.previewWrapper.setVisibility(View.GONE);
        }

        // Image load/cache processing
        // Set blank image initially
        holder.image.setImageResource(R.drawable.blank);
        // The blank drawable set just above keeps a recycled row from showing the previous item's
        // picture until the helper delivers this icon or the default icon.
        activity.getO2Application().getAsyncImageHelper().fetchImage(item.getIcon(), holder.image, item.getDefaultIcon(false));

        // Set labels
        CharSequence title = item.getTitle();

        // For RBT substitute the None and Random items with application specific names
        if (item.getType() == Item.Type.RBT && item.getId() < 0) {
            // Only ids -1 and -2 are renamed; any other negative RBT id keeps its own title.
            if (item.getId() == -1) {
                title = activity.getText(R.string.none_rbt_title);
            } else if (item.getId() == -2) {
                title = activity.getText(R.string.random_rbt_title);
            }
        }

        holder.title.setText(title);

        // Games and magazines show a lead under a single-line title. RBT rows that are assigned or
        // have an advanced profile preview show the lead as subtitle plus a padded single-line
        // status. Sounds hide both the subtitle and the lead, and all other types show the lead as
        // subtitle.
        if (item.getType() == Item.Type.GAME || item.getType() == Item.Type.MAGAZINE) {
            holder.title.setSingleLine(true);
            holder.subtitle.setVisibility(View.GONE);
            holder.lead.setText(item.getLead());
            holder.lead.setVisibility(View.VISIBLE);
        } else if (item.getType() == Item.Type.RBT && (
                ((Rbt)item).isAssigned() || ((Rbt)item).getAdvancedProfilePreview() != null)
        ) {

            Rbt itemRbt = (Rbt)item;

            holder.title.setSingleLine(true);
            holder.subtitle.setText(item.getLead());
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.lead.setPadding(0, 0, Tools.dpToPx(12.0F), Tools.dpToPx(4.0F));
            holder.lead.setSingleLine(true);
            // Assignment takes precedence: the status reads the plays-to label followed by the
            // assigned preview, otherwise it shows the advanced profile preview text.
            if (itemRbt.isAssigned()) {
                holder.lead.setText(activity.getText(R.string.plays_to_label) + " " + itemRbt.getAssignedPreview(activity.getO2Application()));
            } else {
                holder.lead.setText(itemRbt.getAdvancedProfilePreview());
            }
            holder.lead.setVisibility(View.VISIBLE);
        } else if (item.getType() == Item.Type.SOUND) {
            holder.subtitle.setText(item.getLead());
            holder.subtitle.setVisibility(View.GONE);
            holder.lead.setVisibility(View.GONE);
        } else {
            holder.subtitle.setText(item.getLead());
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.lead.setVisibility(View.GONE);
        }

        // Set marker
        int markerVisible = item.isPurchased() && activity.getO2Application().getUser_2().isAuthorized() ? View.VISIBLE : View.GONE;
        // RBT None and Random never have a marker
        if (item.getType() == Item.Type.RBT && (item.getId() == -1 || item.getId() == -2)) {
            markerVisible = View.GONE;
        } else if (item.getType() == Item.Type.RBT && activity.getO2Application().getRbtService().getStatus() != RbtService.Status.active) {
            // RBT service not active - hide
            markerVisible = View.GONE;
        }
        holder.marker.setVisibility(markerVisible);

        // OnClick
        holder.item = item;
        // The click listener is created once and shared by every row; it finds the tapped item
        // through the holder tag, which is why holder.item is updated on each bind.
        if (onClickListener == null) {
            onClickListener = new View.OnClickListener() {
                public void onClick(View arg0) {
                    @SuppressWarnings("unchecked")
                    final ItemViewHolder<T> holder = (ItemViewHolder<T>) arg0.getTag();
                    if (holder != null && holder.item != null) {
                        // Computed before the detail starts, so canStopSample() later returns
                        // false when the opened detail belongs to the item currently playing.
                        canStopSample = playingItemId != holder.item.getId();

                        ((WithDetailActivity)activity).startDetailActivity(holder.item);
                    }
                }
            };
        }

        // RBT None and RBT Random items not need whole row clickable
        if (item.getType() != Item.Type.RBT || item.getId() != -1 && item.getId() != -2) {
            // Reads as not RBT, or RBT with an id other than -1 and -2. The None and Random rows
            // get no listener and are made unclickable, so a recycled row loses the listener of
            // its previous item.
            rowLayout.setOnClickListener(onClickListener);
        } else {
            rowLayout.setOnClickListener(null);
            rowLayout.setClickable(false);
        }

        // Legacy support - offset the first row by the header height
        if (Tools.isLegacy()) {
            // Only position 0 is padded by the header's measured height, taken from the listing
            // fragment's header or, on MyClub, its header container; every other row is reset to
            // zero padding, so recycled rows lose the offset.
            View headerView = null;
            // In case its first item, need to include header
            if (position == 0 && activity.contentFragment != null && activity.contentFragment instanceof ItemsListingFragment) {
                headerView = (View) ((ItemsListingFragment)activity.contentFragment).getHeaderContainer();
            } else if (position == 0 && activity instanceof MyClub) {
                headerView = (View)((MyClub) activity).headerContainer;
            }

            if (headerView != null) {
                rowLayout.setPadding(0, headerView.getMeasuredHeight(), 0, 0);
            } else {
                rowLayout.setPadding(0, 0, 0, 0);
            }
        }

        // If sample should be played, do now - after UI list-related modifications
        if (preparedItemId == item.getId()) {
            // Placed after all other binding so playback starts on this row's fully configured
            // preview and image views.
            playNow(sample, holder);
        }

        return rowLayout;
    }

    /**
     * Plays the sample into the row's preview and image views, then promotes preparedItemId to
     * playingItemId and clears it, so later getView() passes do not start playback again.
     */
    private void playNow(final String sample, ItemViewHolder<T> holder) {
        // Add status
        Player.playPreview(sample, holder.preview, holder.image);
        // Switch
        playingItemId = preparedItemId;
        preparedItemId = 0;
    }
}
