package cz.o2.active.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Host (activity) that shares one view pool among the lists of its pages.
 */
public interface RecycledViewPoolProvider {

    RecyclerView.RecycledViewPool getRecycledViewPool();
}
