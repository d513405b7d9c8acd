/*
 * Adapter for search results held in a public list that callers assign directly; a null list shows
 * no rows. Each bind builds the title as HTML, with an upper-cased primary-language prefix in
 * brackets for foreign-language items. Bold tags in the title and authors are rewritten into
 * highlighted spans. Authors are hidden when empty. A tap opens the item through the shared item
 * intent factory.
 */
package cz.o2.active.adapters.listing;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.o2.active.entities.Item;
import cz.o2.active.tools.IntentFactories;
import cz.o2.domobilu.databinding.ListItemSearchBinding;
import cz.o2.domobilu.tools.ImageLoader;

import java.util.ArrayList;

public class SearchItemsAdapter extends RecyclerView.Adapter {

    public ArrayList<Item> items;

    public SearchItemsAdapter() {
        // With stable ids on, getItemId supplies each item's hashCode as its id.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchItemViewHolder itemViewHolder = (SearchItemViewHolder) holder;
        Item item = items.get(position);
        // The listener captures the item at this position, so a new one is set on every bind and a
        // recycled row never opens an earlier item.
        final SearchItemViewHolder.OnClickListener onClickListener = view ->
                view.getContext().startActivity(IntentFactories.itemFactory.createIntent(view.getContext(), item));
        // foreign-language items get their language code in front of the title
        String languagePrefix = item.isForeignLanguage()
                ? "<span style='color:#d9d9d9'>[" + item.getPrimaryLanguage().toUpperCase() + "]</span> " : "";
        final ListItemSearchBinding binding = itemViewHolder.binding;
        // For example, a foreign item with primary language "en" and raw title "A <b>b</b>" yields
        // a bracketed EN prefix span followed by "A " and a highlighted span around "b".
        binding.title30.setText(Html.fromHtml((languagePrefix + item.getRawTitle())
                .replace("<b>", "<span style='background:#235378;'>").replace("</b>", "</span>")));
        final TextView authorsView = binding.authors;
        if (!TextUtils.isEmpty(item.getRawAuthors())) {
            authorsView.setText(Html.fromHtml(item.getRawAuthors().replace("<b>", "<span style='background:#235378;'>")
                    .replace("</b>", "</span>")));
            authorsView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so empty authors take no space in the row.
            authorsView.setVisibility(View.GONE);
        }
        itemViewHolder.itemView.setOnClickListener(onClickListener::onClick);
        final ImageView coverView = binding.coverImage30;
        ImageLoader.loadCover(coverView.getContext(), item, coverView, false, true);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ListItemSearchBinding binding = ListItemSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SearchItemViewHolder(binding);
    }
}
