package com.zentaza.viewer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentaza.core.util.IOUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends BaseAdapter {

	@SuppressWarnings("unused")
	private static final String TAG = "NoteAdapter";
	private LayoutInflater mInflater;
	private List<Note> items = new ArrayList<Note>();
	private boolean isEmpty = false;

	/**
	 * Suppose there should be at least one item to show list.
	 * 
	 */
	public NoteAdapter(Context context, List<Note> items) {
		mInflater = LayoutInflater.from(context);
		this.items = items;
		// This flag is fixed here, so later changes to the list size do not switch the adapter
		// between empty and normal mode. items must not be null.
		isEmpty = (items.size() == 0);
	}

	/**
	 * The count will always be set as one when there is no items to show in
	 * list view. So that we can show a "No Items" string hint to user.
	 * 
	 */
	@Override
	public int getCount() {
		// When there are no items, a single placeholder row stands in for the list.
		return isEmpty ? 1 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// The placeholder row has no item behind it.
		return isEmpty ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Show the list view to user depend on the item count.
	 * 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			Context ctx = mInflater.getContext();
			// The layout and view ids are looked up by name at runtime.
			convertView = mInflater.inflate(IOUtil.getResource("vw_note_list_item", "layout", ctx), parent, false);
			holder.Title = (TextView) convertView.findViewById(IOUtil.getResource("tvTitle", "id", ctx));
			holder.Page = (TextView) convertView.findViewById(IOUtil.getResource("tvPage", "id", ctx));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The placeholder row shows the empty-note text in italics, centred, with the page number
		// hidden.
		if (isEmpty) {
			holder.Title.setText(IOUtil.getResource("empty_note", "string", mInflater.getContext()));
			holder.Title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
			holder.Title.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.Page.setVisibility(View.GONE);
		} else {
			Note note = items.get(position);
			holder.Title.setText(note.getMetaName());
			holder.Page.setText(String.valueOf(note.getPage()));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView Title;
		TextView Page;
	}
}
