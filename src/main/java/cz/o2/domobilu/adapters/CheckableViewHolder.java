/*
 * Row holder for checkable adapters: the shown item, an optional item to check instead, and the
 * check icon.
 */
package cz.o2.domobilu.adapters;

import android.widget.ImageView;

import cz.o2.active.entities.CheckableInterface;

public abstract class CheckableViewHolder<T extends CheckableInterface>
{
    public CheckableInterface checkableItem;
    public T item;
    public ImageView icon;
}
