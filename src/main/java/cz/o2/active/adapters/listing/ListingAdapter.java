/*
 * Generic adapter for item lists. Items live in a TypedSortedList whose callback forwards each
 * insert, remove, move and change to the matching RecyclerView notify call. Holders come from the
 * IListingViewHolderFactory and their contents from the ListingViewHolderBinder. The content view
 * type is the item's ItemType code, or 0 without a type. Each holder keeps one ItemOnClickListener
 * that is re-pointed at its current item on every bind. A tap caches the item through ItemApi and
 * starts the intent from the ItemIntentFactory.
 */
package cz.o2.active.adapters.listing;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import cz.o2.active.activities.ItemIntentFactory;
import cz.o2.active.entities.ItemInterface;
import cz.o2.active.entities.ItemType;
import cz.o2.active.tools.TypedSortedList;
import cz.o2.active.widget.RecyclerViewAdapterEx;
import cz.o2.domobilu.api.ItemApi;

import java.util.ArrayList;

public class ListingAdapter<T extends ItemInterface> extends RecyclerViewAdapterEx<RecyclerView.ViewHolder> {

    public final ItemIntentFactory intentFactory;
    @NonNull
    public final ListingViewHolderBinder<T> binder;
    @NonNull
    public final IListingViewHolderFactory viewHolderFactory;

    public final TypedSortedList<T> sortedItems = TypedSortedList.create(new SortedList.Callback<T>() {
        @Override
        public int compare(T o1, T o2) {
            // Returns 0 for every pair, so no key orders the items. areItemsTheSame decides which
            // entries count as the same item.
            return 0;
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            // Relies on the item's equals to decide whether a change is reported for an item
            // already in the list.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(T item1, T item2) {
            // Identity is the id. A null id on the first item throws a NullPointerException here.
            return item1.getId().equals(item2.getId());
        }
    });

    public ListingAdapter(@NonNull final IListingViewHolderFactory viewHolderFactory, @NonNull final ListingViewHolderBinder<T> binder, @NonNull final ItemIntentFactory intentFactory) {
        this.binder = binder;
        this.intentFactory = intentFactory;
        this.viewHolderFactory = viewHolderFactory;
    }


    @Override
    public final int getContentCount() {
        return sortedItems.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder createContentViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is not used; every holder comes from the same factory.
        return viewHolderFactory.createViewHolder(inflater, parent);
    }

    @Override
    public final void bindContentViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final T item = sortedItems.get(position);
        final ListingViewHolder listingViewHolder = (ListingViewHolder) holder;
        binder.bind(listingViewHolder, item);
        ItemOnClickListener onClickListener = listingViewHolder.clickListener;
        // The listener is created and attached once per holder. Later binds only swap its item, so
        // the item read at tap time is the one currently bound.
        if (onClickListener == null) {
            onClickListener = new ItemOnClickListener<>(intentFactory);
            listingViewHolder.clickListener = onClickListener;
            listingViewHolder.itemView.setOnClickListener(onClickListener);
        }
        onClickListener.item = item;
    }

    @Override
    public final int getContentViewType(int position) {
        ItemType object = sortedItems.get(position).getType();
        if (object != null) {
            return object.toInt();
        } else {
            return 0;
        }
    }


    public static class ItemOnClickListener<T extends ItemInterface> implements View.OnClickListener {

        public final ItemIntentFactory intentFactory;
        public T item;

        public ItemOnClickListener(ItemIntentFactory intentFactory) {
            this.intentFactory = intentFactory;
        }

        @Override
        public final void onClick(final View v) {
            // Returns without caching or navigating when the view has no context.
            if (v.getContext() == null) {
                return;
            }
            // The item is cached before its intent is built and started.
            ItemApi.cacheItem(item.getItem(), null);
            Intent intent = intentFactory.createIntent(v.getContext(), item);
            v.getContext().startActivity(intent);
        }
    }

    /**
     * Copies the items in list order into a new list, so later changes to the adapter do not alter
     * the returned list.
     */
    public final ArrayList<T> getItems() {
        TypedSortedList<T> items = sortedItems;
        int c = items.size();
        ArrayList<T> out = new ArrayList<>(c);
        for (int i = 0; i < c; i++) {
            out.add(items.get(i));
        }
        return out;
    }
}
