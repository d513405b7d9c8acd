package cz.o2.active.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.o2.active.adapters.listing.ActionClickListener;
import cz.o2.active.entities.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Category tree shown as a flat list: the children of an expanded category follow it directly,
 * one level deeper. Categories that can expand get the expandable view type.
 */
public abstract class ExpandableRecyclerViewAdapter extends RecyclerViewAdapterEx<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_REGULAR = 0;
    public static final int VIEW_TYPE_EXPANDABLE = 1;

    /**
     * Rows shown, in order.
     */
    public final ArrayList<Category> categories = new ArrayList<>();
    /**
     * Nesting level per category id; a missing id is top level (0).
     */
    public final Map<String, Integer> categoryLevels = new HashMap<>();
    public final Set<String> expandedIds = new HashSet<>();
    /**
     * Row position and view type per category id. Both are cleared whenever the rows change.
     */
    public final Map<String, Integer> positionCache = new HashMap<>();
    public final Map<String, Integer> viewTypeCache = new HashMap<>();

    @NonNull
    public abstract RecyclerView.ViewHolder createRegularViewHolder(ViewGroup parent);

    @NonNull
    public abstract RecyclerView.ViewHolder createExpandableViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Category item);

    @Override
    public int getContentCount() {
        return categories.size();
    }

    @Override
    public int getContentViewType(int position) {
        positionCache.put(categories.get(position).getId(), position);
        Category category = categories.get(position);
        Integer viewType = viewTypeCache.get(category.getId());
        if (viewType == null) {
            viewType = category.canExpand() ? VIEW_TYPE_EXPANDABLE : VIEW_TYPE_REGULAR;
            viewTypeCache.put(category.getId(), viewType);
        }
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_EXPANDABLE ? createExpandableViewHolder(parent) : createRegularViewHolder(parent);
    }

    @Override
    public void bindContentViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(holder, categories.get(position));
    }

    public boolean isExpanded(Category category) {
        return category != null && expandedIds.contains(category.getId());
    }

    /**
     * Expands or collapses the holder's category through the listing's category action.
     */
    public void onExpandToggleClick(@NonNull RecyclerView.ViewHolder holder, Category category) {
        new ActionClickListener(holder, ActionClickListener.Type.Category, this).onClick(holder.itemView);
    }

    /**
     * Removes the rows below the category that lie deeper than it (its shown descendants) and
     * marks it and them collapsed.
     *
     * @return the number of rows removed
     */
    public int removeChildren(Category category) {
        int index = categories.indexOf(category);
        expandedIds.remove(category.getId());
        if (index == -1) {
            return 0;
        }

        Integer parentLevel = categoryLevels.get(category.getId());
        int level = parentLevel == null ? 0 : parentLevel;
        int count = 0;
        while (index + 1 < categories.size()) {
            Category child = categories.get(index + 1);
            Integer childLevel = categoryLevels.get(child.getId());
            if (childLevel == null || childLevel <= level) {
                break;
            }
            expandedIds.remove(child.getId());
            categories.remove(index + 1);
            count++;
        }

        positionCache.clear();
        viewTypeCache.clear();
        return count;
    }
}
