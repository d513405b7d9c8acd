/*
 * Builds a titled list dialog of numbered choices: addItem calls fill the adapter's item list,
 * show displays it with this object as both list adapter and click listener, and a click turns the
 * chosen position into its item id for the subclass's onItemClick.
 */
package org.zenvovel.reader.android;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zenvovel.md.MDAlertDialogBuilder;
import org.geometerplus.zlibrary.core.resources.ZLResource;

public abstract class ContextMenuDialog extends BaseAdapter implements DialogInterface.OnClickListener {
	public static class Item {
		final int Id;
		final String Title;

		public Item(int id, String title) {
			Id = id;
			Title = title;
		}
	}

	private final List<Item> myItems = new ArrayList<Item>();

	@Override
	public final int getCount() {
		return myItems.size();
	}

	@Override
	public final Item getItem(int position) {
		return myItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return getItem(position).Id;
	}

	public String getTitle() {
		return null;
	}

	/**
	 * The inflated layout root is cast straight to TextView, so context_list_item must be a
	 * TextView; recycled views are reused as they are.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.context_list_item, parent, false);
		}
		((TextView)convertView).setText(getItem(position).Title);
		return convertView;
	}

	/**
	 * which is the clicked list position; its item's Id, not the position, is passed on.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		onItemClick(getItemId(which));
	}

	public abstract void onItemClick(long id);

	public final void show(Context context) {
		new MDAlertDialogBuilder(context).setTitle(getTitle()).setAdapter(this, this).create().show();
	}

	public final void addItem(int id, String title) {
		myItems.add(new Item(id, title));
	}

	/**
	 * The title is the value of the resource under key in bundle.
	 */
	public final void addItem(int actionId, ZLResource bundle, String key) {
		addItem(actionId, bundle.getResource(key).getValue());
	}
}
