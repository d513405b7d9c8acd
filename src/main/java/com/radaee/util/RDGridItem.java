/*
 * Holds the views of one RecyclerView grid cell, with the file shown in it, a pending file, a Page
 * and a square thumbnail size.
 */
package com.radaee.util;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.radaee.pdf.Global;
import com.radaee.pdf.Page;

import java.io.File;

public class RDGridItem extends RecyclerView.ViewHolder
{
	public RDFileItem item;
	public RDFileItem pendingItem;
	public final View view;
	public final ImageView thumbnail;
	public final TextView title;
	public final ImageView actionButton;
	public int width;
	public int height;
	public Page page;
	public final RDLockerSet lockerSet;
	public static class RDFileItem
	{
		public File file;
		public Bitmap bitmap;
	}
	public RDGridItem(@NonNull View itemView, RDLockerSet lockers) {
		super(itemView);
		lockerSet = lockers;
		view = itemView;
		thumbnail = view.findViewById(R.id.icon_thumb);
		title = view.findViewById(R.id.text_title);
		actionButton = view.findViewById(R.id.icon_delete);
		DisplayMetrics dm = thumbnail.getContext().getResources().getDisplayMetrics();
		// 100 dp converted to pixels; at density 2.0 both become 200.
		width = height = (int)(100 * dm.density);
		actionButton.setColorFilter(Global.j);
	}
	public synchronized void recycle()
	{
		if(page != null) page.B();
	}
	public void updateThumbnail()
	{
		// Identity checks against the two shared icon bitmaps: only these get the same color
		// filter as the action button, while any other bitmap gets filter color 0.
		if(item.bitmap == RDGridView.placeholderIcon || item.bitmap == RDGridView.fileIcon )
			thumbnail.setColorFilter(Global.j);
		else
			thumbnail.setColorFilter(0);
		thumbnail.setImageBitmap(item.bitmap);
	}
}
