/*
 * Base list adapter that holds an optional list of items, the host activity, and a user manager
 * taken from the application's Hilt entry point. Subclasses supply getItemId and getView, and they
 * read items and itemClickListener directly.
 */
package cz.o2.domobilu.adapters;

import android.view.View;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cz.o2.active.application.UserManager;
import cz.o2.active.clean.di.entrypoint.UserEntryPoint;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;

public abstract class AbstractListAdapter<T> extends BaseAdapter
{
    public final FragmentActivity activity;
    public ArrayList<T> items;
    public View.OnClickListener itemClickListener;
    public final UserManager userManager;

    public AbstractListAdapter(@NonNull FragmentActivity activity)
    {
        this.activity = activity;
        this.items = null;
        this.userManager = EntryPointAccessors.fromApplication(activity, UserEntryPoint.class).getUserManager();
    }

    public void setItems(ArrayList<T> items)
    {
        // An empty list is stored as null, so every null check on items also covers the empty
        // case, and getCount then reports 0.
        this.items = items == null || items.isEmpty() ? null : items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }
}
