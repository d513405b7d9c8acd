/*
 * Holder for one search result row that keeps its view-binding object. SearchItemsAdapter reaches
 * the title, authors and cover views through it. The nested OnClickListener is a single-method
 * callback taking the clicked view.
 */
package cz.o2.active.adapters.listing;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.o2.domobilu.databinding.ListItemSearchBinding;

public class SearchItemViewHolder extends RecyclerView.ViewHolder {
    public final static int TYPE = 0;

    @NonNull
    public final ListItemSearchBinding binding;

    public SearchItemViewHolder(@NonNull final ListItemSearchBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public interface OnClickListener {
        void onClick(android.view.View view);
    }

}
