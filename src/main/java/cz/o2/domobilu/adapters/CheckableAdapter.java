/*
 * Adds a check mode to list adapters. Checked items sit in a map keyed by checkable id, and each
 * subclass's getView calls bindCheckState. Outside check mode that method gives the row the normal
 * item listener; inside it, the method draws a check icon and makes clicks toggle the item.
 * setItems keeps only the checks whose ids still appear in the new list. Changes that can alter
 * the options menu call invalidateOptionsMenu: new data, entering or leaving check mode, the first
 * check and removing the last one. In single-check mode, checking another item replaces the
 * current one.
 */
package cz.o2.domobilu.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.FragmentActivity;

import cz.o2.active.entities.CheckableInterface;
import cz.o2.domobilu.R;

import java.util.ArrayList;

import timber.log.Timber;

public abstract class CheckableAdapter<T extends CheckableInterface> extends AbstractListAdapter<T>
{
    public boolean checkMode = false;
    public boolean multipleCheck = false;
    /**
     * Keyed by getCheckableId; while multipleCheck stays false, clicks leave at most one entry,
     * which getCheckedItem returns.
     */
    public ArrayMap<Long, T> checkedItems = new ArrayMap<>();

    public CheckableAdapter(@NonNull FragmentActivity activity)
    {
        super(activity);
    }

    @Override
    public void setItems(ArrayList<T> items)
    {
        FragmentActivity localActivity = this.activity;
        if (items == null || items.isEmpty())
        {
            checkedItems.clear();
            super.setItems(items);
            localActivity.invalidateOptionsMenu();
            return;
        }

        // strip checked items
        SimpleArrayMap<Long, T> map = new ArrayMap<>(items.size());
        // Indexing the new items by id lets each surviving check point at the fresh object rather
        // than the stale one; e.g. checks on ids 5 and 9 against new items 5 and 7 leave only 5.
        for (T item : items)
            map.put(item.getCheckableId(), item);

        ArrayMap<Long, T> strippedCheckedItems = new ArrayMap<>(checkedItems.size());
        for (int i = 0, n = checkedItems.size(); i < n; i++)
        {
            Long key = checkedItems.keyAt(i);
            if (map.containsKey(key))
                strippedCheckedItems.put(key, map.get(key));
        }
        checkedItems = strippedCheckedItems;

        super.setItems(items);
        localActivity.invalidateOptionsMenu();
    }

    public final T getCheckedItem()
    {
        if (multipleCheck)
        {
            Timber.d("Can't return single checked item in multiple check mode");
            return null;
        }
        if (checkedItems.isEmpty())
            return null;
        return checkedItems.valueAt(0);
    }

    public final void bindCheckState(ViewGroup itemView)
    {
        // The tag must be a CheckableViewHolder set by the subclass's getView; enabled state and
        // listener are reset on every bind since rows are recycled.
        CheckableViewHolder holder = (CheckableViewHolder) itemView.getTag();
        if (!checkMode)
        {
            holder.icon.setVisibility(View.GONE);
            itemView.setEnabled(true);
            if (itemClickListener != null)
                itemView.setOnClickListener(itemClickListener);
        }
        else
        {
            // checkableItem, when set, is what gets checked instead of item; RbtProfilesAdapter
            // uses it to check the profile while item holds the tone.
            T unit = (T) (holder.checkableItem == null ? holder.item : holder.checkableItem);
            if (unit.canToggle())
            {
                boolean checked = checkedItems.containsKey(unit.getCheckableId());

                holder.icon.setImageResource(checked ? R.drawable.btn_check_on : R.drawable.btn_check_off);
                holder.icon.setVisibility(View.VISIBLE);
                itemView.setEnabled(true);
                //noinspection ConstantConditions
                itemView.setOnClickListener(v ->
                {
                    // The holder is read from the clicked view at click time, so a recycled row
                    // toggles whatever item it currently shows.
                    CheckableViewHolder<T> clickedHolder = (CheckableViewHolder<T>) v.getTag();

                    T unit2 = (T) (clickedHolder.checkableItem == null ? clickedHolder.item : clickedHolder.checkableItem);
                    long id = unit2.getCheckableId();
                    if (checkedItems.containsKey(id))
                    {
                        clickedHolder.icon.setImageResource(R.drawable.btn_check_off);
                        checkedItems.remove(id);

                        if (checkedItems.isEmpty())
                            activity.invalidateOptionsMenu();
                    }
                    else
                    {
                        boolean isEmpty = checkedItems.isEmpty();
                        if (!isEmpty && !multipleCheck)
                        {
                            // Replacing another row's check needs a full redraw so that row shows
                            // its off icon; otherwise only this row's icon is switched in place.
                            checkedItems.clear();
                            checkedItems.put(id, unit2);
                            notifyDataSetChanged();
                        }
                        else
                        {
                            checkedItems.put(id, unit2);
                            clickedHolder.icon.setImageResource(R.drawable.btn_check_on);
                        }

                        // isEmpty was taken before the put, so the menu is refreshed only on the
                        // first check.
                        if (isEmpty)
                            activity.invalidateOptionsMenu();
                    }
                });
            }
            else
            {
                // Items that can't be toggled get a faded icon (alpha 64 of 255) and no click
                // listener; mutate keeps the alpha off other users of the drawable.
                Drawable drawable = holder.icon.getContext().getResources().getDrawable(R.drawable.btn_check_disabled_new);
                drawable.mutate().setAlpha(64);
                holder.icon.setImageDrawable(drawable);
                holder.icon.setVisibility(View.VISIBLE);
                itemView.setEnabled(false);
                itemView.setOnClickListener(null);
            }
        }
    }

    public final void setCheckMode(boolean mode)
    {
        checkMode = mode;
        // Leaving check mode drops all checks; entering it keeps any existing ones.
        if (!mode)
            checkedItems.clear();
        notifyDataSetChanged();
        activity.invalidateOptionsMenu();
    }

    public interface OnCheckListener
    {
    }
}
