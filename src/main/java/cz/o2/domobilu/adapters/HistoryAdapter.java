/*
 * Reports zero rows, so a list never asks it for an item, id or view; those other methods throw a
 * NullPointerException if called.
 */
package cz.o2.domobilu.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class HistoryAdapter extends BaseAdapter
{

    @Override
    public final int getCount()
    {
        return 0;
    }

    @Override
    public final Object getItem(int position)
    {
        throw null;
    }

    @Override
    public final long getItemId(int position)
    {
        throw null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        throw null;
    }

    public class ListingViewHolder
    {
    }
}
