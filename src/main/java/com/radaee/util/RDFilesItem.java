/*
 * Builds one expandable group for a directory: a title row showing the path and one row per given
 * file, each with open and delete handlers that report this group and the row's index to the
 * listener. Tapping the title toggles collapse. removeItem keeps the items array, the shown rows
 * and the handlers' captured indices in step, and deletes the file while holding its path's lock
 * from the locker set.
 */
package com.radaee.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.radaee.pdf.Global;

import java.io.File;

public class RDFilesItem
{
	public final RDFilesView.OnFilesListener listener;
	public final RDExpView expView;
	public final RDLinearLayout itemsLayout;
	public final LinearLayout root;
	public RDFileItem[] items;
	public final RDLockerSet lockerSet;
	/**
	 * off_disp leading characters of the directory path are dropped before it is appended to
	 * root_name; RDFilesView passes the storage root length, so a directory at storage root plus
	 * "/Docs" shows as root_name followed by "/Docs".
	 */
	public RDFilesItem(Context context, int off_disp, String root_name, RDLockerSet lockers, File dir, File[] files, final RDFilesView.OnFilesListener listener_a)
	{
		listener = listener_a;
		lockerSet = lockers;
		root = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.files_title, null);
		expView = root.findViewById(R.id.exp_view);
		TextView txt_title = 	root.findViewById(R.id.text_title);
		txt_title.setText(root_name + dir.getAbsolutePath().substring(off_disp));
		RelativeLayout lay = root.findViewById(R.id.title_layout);
		// itemsLayout is assigned only below, but the handler reads the field when tapped, after
		// the constructor has finished.
		lay.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				expView.collapsed = !expView.collapsed;
				expView.invalidate();
				if( !expView.collapsed ) {
					itemsLayout.expand();
				}
				else {
					itemsLayout.collapse();
				}
			}
		});
		itemsLayout = root.findViewById(R.id.items_layout);
		this.items = new RDFileItem[files.length];
		int i, cnt;
		for(i = 0, cnt = files.length; i < cnt; i++)
		{
			RDFileItem item = new RDFileItem();
			item.file = files[i];
			// The handlers capture this index by value, so it stays fixed until removeItem rebinds
			// it.
			final int idx = i;
			item.view = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.files_item, null);
			item.view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onItemClick(RDFilesItem.this, idx);
				}
			});
			
			final TextView txt = 	item.view.findViewById(R.id.text_title);
			txt.setText(item.file.getName());
			ImageView icon = 	item.view.findViewById(R.id.icon_thumb);
			icon.setColorFilter(Global.j);
			icon.setImageBitmap(RDGridView.fileIcon);
			ImageView but = 	item.view.findViewById(R.id.icon_delete);
			but.setColorFilter(Global.j);
			but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onDeleteClick(RDFilesItem.this, idx);
				}
			});
			itemsLayout.addView(item.view);
			this.items[i] = item;
		}
	}
	/**
	 * Returns the number of rows left. When the row is the only one, returns 0 and leaves the view
	 * and array as they are. The file is deleted in both cases. Example: with three rows and index
	 * 1, row 0 is copied, row 2 moves to slot 1 with handlers reporting 1, and 2 is returned.
	 */
	public int removeItem(int index)
	{
		File file = items[index].file;
		String path = file.getAbsolutePath();
		Object locker = lockerSet.lock(path);
		int cnt = items.length - 1;
		if( cnt > 0 )
		{
			final RelativeLayout view = items[index].view;
			itemsLayout.removeView(view);
			final RDFileItem[] list = new RDFileItem[cnt];
			if( index > 0 )
				System.arraycopy(items, 0, list, 0, index);
			// shift the following items down and rebind their click handlers to the new index
			while(index < cnt)
			{
				RDFileItem item = items[index + 1];
				final int idx = index;
				ImageView but = 	item.view.findViewById(R.id.icon_delete);
				but.setColorFilter(Global.j);
				but.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if( listener != null )
							listener.onDeleteClick(RDFilesItem.this, idx);
					}
				});
				item.view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if( listener != null )
							listener.onItemClick(RDFilesItem.this, idx);
					}
				});
				list[index] = item;
				index++;
			}
			items = list;
		}
		else
			cnt = 0;
		file.delete();
		lockerSet.unlock(path, locker);
		return cnt;
	}
	static public class RDFileItem
	{
		public RelativeLayout view;
		public File file;
	}
}
