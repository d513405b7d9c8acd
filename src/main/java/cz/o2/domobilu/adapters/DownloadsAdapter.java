/*
 * Shows the user's downloads as rows of title and purchase date, and opens the matching detail
 * screen on a tap. getView recycles rows through a ListingViewHolder stored in the view tag and
 * binds text from the Download at that position. It then attaches a listener that picks the detail
 * activity from the download's type and passes along its item id.
 */
package cz.o2.domobilu.adapters;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.GameDetail;
import cz.o2.domobilu.activities.MagazineDetail;
import cz.o2.domobilu.activities.MmsDetail;
import cz.o2.domobilu.activities.Mp3Detail;
import cz.o2.domobilu.activities.RbtDetail;
import cz.o2.domobilu.activities.RealtoneDetail;
import cz.o2.domobilu.activities.SoundDetail;
import cz.o2.domobilu.activities.WallpaperDetail;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Download;
import cz.o2.domobilu.tools.Log;

import java.util.ArrayList;

/**
 * Adapter for My Items listing.
 */
public class DownloadsAdapter extends BaseAdapter {
    /**
     * Protected so subclasses can reach it; may be null, which getCount treats as empty.
     */
    protected ArrayList<Download> items;
    protected BaseActivity activity;

    public DownloadsAdapter(BaseActivity activity, ArrayList<Download> items) {
        this.activity = activity;
        this.items = items;
    }

    public ArrayList<Download> getItems() {
        return items;
    }

    public void setItems(ArrayList<Download> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the downloaded item's id rather than the position, the same value the click
        // passes as itemId.
        return items.get(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Download item = items.get(position);
        ViewGroup view;
        ListingViewHolder holder;
        // A fresh row is inflated and its two text views cached in the tag; a recycled row reuses
        // the cached holder.
        if (convertView == null) {
            // The inflater comes from the application object, reached by casting the application
            // context to O2Application.
            O2Application o2Application = ((O2Application) activity.getApplicationContext());
            view = (ViewGroup) o2Application.getInflater().inflate(R.layout.list_downloads_row, null);
            holder = new ListingViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.date = (TextView) view.findViewById(R.id.date);
            view.setTag(holder);
        } else {
            view = (ViewGroup) convertView;
            holder = (ListingViewHolder) view.getTag();
        }
        holder.title.setText(item.getTitle());
        // The purchase value is passed as the format argument of the downloaded_progress string
        // resource.
        holder.date.setText(activity.getString(R.string.downloaded_progress, item.getPurchased()));
        // Replaced on each bind so a recycled row opens the download it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                switch (item.getType()) {
                    case GAME:
                        intent = new Intent(activity, GameDetail.class);
                        break;
                    case MP3:
                        intent = new Intent(activity, Mp3Detail.class);
                        break;
                    case RBT:
                        intent = new Intent(activity, RbtDetail.class);
                        break;
                    case REALTONE:
                        intent = new Intent(activity, RealtoneDetail.class);
                        break;
                    case SOUND:
                        intent = new Intent(activity, SoundDetail.class);
                        break;
                    case WALLPAPER:
                        intent = new Intent(activity, WallpaperDetail.class);
                        break;
                    case MMS:
                        intent = new Intent(activity, MmsDetail.class);
                        break;
                    case MAGAZINE:
                        intent = new Intent(activity, MagazineDetail.class);
                        break;
                    // Unhandled types, such as BUNDLE, only log an error, and nothing opens.
                    default:
                        Log.error("Unknown type in getView()");
                        return;
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Detail screens get only the item id through the itemId extra, not the download
                // record.
                intent.putExtra("itemId", item.getItemId());
                activity.startActivity(intent);
            }
        });
        return view;
    }

    protected class ListingViewHolder {
        TextView title;
        TextView date;
    }
}
