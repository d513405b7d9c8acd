package cz.o2.active.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the user scrolls to within visibleThreshold items of the end. It
 * asks once per list size, and not while the adapter shows a footer (progress or error).
 */
public abstract class EndlessRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private final int visibleThreshold;
    private int requestedItemCount = -1;

    public EndlessRecyclerViewOnScrollListener(@NonNull LinearLayoutManager layoutManager, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {
            return;
        }

        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof RecyclerViewAdapterEx && ((RecyclerViewAdapterEx<?>) adapter).model != null) {
            return;
        }

        int itemCount = layoutManager.getItemCount();
        if (itemCount != requestedItemCount
                && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= itemCount) {
            requestedItemCount = itemCount;
            onLoadMore();
        }
    }
}
