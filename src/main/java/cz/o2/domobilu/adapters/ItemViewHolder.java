/*
 * Holds the text and image views of one listed item row on top of CheckableViewHolder, so adapters
 * can rebind a recycled row without searching its views again.
 */
package cz.o2.domobilu.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cz.o2.domobilu.entities.ItemInterface;

/**
 * ViewHolder for listed item views.
 */
public class ItemViewHolder<T extends ItemInterface> extends CheckableViewHolder<T> {
    public TextView title;
    public TextView subtitle;
    public ImageView preview;
    public ImageView image;
    public ImageView marker;
    public RelativeLayout previewWrapper;
    public TextView lead;
}
