package cz.o2.active.widget;

import java.util.List;

/**
 * Tree node shown by ExpandableRecyclerViewAdapter: its children are listed under it when expanded.
 */
public interface Expandable<T> {

    boolean canExpand();

    /**
     * May return null when canExpand is false.
     */
    List<T> getChildren();
}
