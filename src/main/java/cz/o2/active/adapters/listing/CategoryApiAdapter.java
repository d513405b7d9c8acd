/*
 * Adapter for a category list on an expandable recycler adapter base, with a regular and an
 * expandable row holder. Binding looks up each category's nesting level by id in the base class's
 * categoryLevels map, treats a missing entry as level 0, and indents and sizes the title from that
 * level. Tapping a title starts the collection intent made by the shared CategoryIntentFactory.
 * Tapping the action container of an expandable row passes the toggle back to this adapter.
 */
package cz.o2.active.adapters.listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.o2.active.activities.CategoryIntentFactory;
import cz.o2.active.entities.Category;
import cz.o2.active.widget.ExpandableRecyclerViewAdapter;
import cz.o2.domobilu.R;
import cz.o2.domobilu.tools.Dimens;

public class CategoryApiAdapter extends ExpandableRecyclerViewAdapter {

    public final CategoryIntentFactory intentFactory;

    public CategoryApiAdapter(final CategoryIntentFactory intentFactory) {
        this.intentFactory = intentFactory;
    }

    @NonNull
    @Override
    public final RegularItemViewHolder createRegularViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false);
        return new RegularItemViewHolder(view, intentFactory);
    }

    @Override
    public final ExpandableItemViewHolder createExpandableViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category_expandable, parent, false);
        return new ExpandableItemViewHolder(view, intentFactory, this);
    }

    @Override
    public final void bindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final @NonNull Category item) {
        // The cast holds for both holder kinds because the expandable holder extends the regular
        // one. The call then reaches the expandable override where one exists.
        final RegularItemViewHolder itemViewHolder = (RegularItemViewHolder) holder;
        final Integer level = categoryLevels.get(item.getId());
        itemViewHolder.bind(item, level == null ? 0 : level);
    }

    public static class RegularItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on every bind and read by the title click listener only at tap time, so a recycled
         * holder opens the category it currently shows.
         */
        public Category category;
        public final TextView titleView;

        public static final int DEFAULT_TYPE = 0;

        public RegularItemViewHolder(View root, CategoryIntentFactory intentFactory) {
            super(root);
            titleView = root.findViewById(android.R.id.text1);
            titleView.setOnClickListener(v -> root.getContext().startActivity(intentFactory.createCollectionIntent(category)));
        }

        public void bind(@NonNull final Category item, final int level) {
            this.category = item;
            titleView.setText(item.getName());

            // Base left padding in pixels, multiplied for nested levels.
            int leftPadding = Dimens.fromAttr(titleView.getContext(), R.attr.padding_m).toRoundedPixels();

            if (level == 0) {
                titleView.setTextSize(16);
            } else {
                // Nested rows multiply the base padding by 1 + 2 × level. With a 16 px base, level
                // 1 gives 48 px and level 2 gives 80 px. Level 0 keeps the base and uses 16 sp
                // text, where nested rows use 14 sp.
                leftPadding *= (1 + level * 2);
                titleView.setTextSize(14);
            }
            // Only the left padding changes; the top, right and bottom keep the layout's values.
            titleView.setPadding(leftPadding, titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
    }

    public static class ExpandableItemViewHolder extends RegularItemViewHolder {
        public final CategoryApiAdapter adapter;
        public final ImageView indicator;

        public static final int DEFAULT_TYPE2 = 0;

        public ExpandableItemViewHolder(View root, CategoryIntentFactory intentFactory, CategoryApiAdapter adapter) {
            super(root, intentFactory);
            this.adapter = adapter;
            indicator = root.findViewById(R.id.indicator);
            // Hands this holder and its current category to the adapter, which decides whether to
            // expand or collapse.
            root.findViewById(R.id.action_container).setOnClickListener(v -> adapter.onExpandToggleClick(this, category));
        }

        @Override
        public void bind(@NonNull final Category category, final int level) {
            super.bind(category, level);

            // Any running animation is cleared first so the fixed rotation set below holds on a
            // recycled row.
            indicator.clearAnimation();
            // If expandable, rotate expand/collapse button to signalize its state
            float rotation = !adapter.isExpanded(category) ? 360.0f : 180.0f;

            // An expanded row turns the indicator 180 degrees. A collapsed one gets 360, a full
            // turn that looks the same as no rotation.
            indicator.setRotation(rotation);
        }
    }
}
