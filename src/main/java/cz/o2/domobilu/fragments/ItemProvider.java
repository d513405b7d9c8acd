package cz.o2.domobilu.fragments;

import androidx.annotation.Nullable;

import cz.o2.active.entities.Item;
import cz.o2.active.entities.ScreenModifications;

/**
 * A detail screen's fragment that provides the shown item and its screen modifications to the
 * hosting DetailActivity (options menu, share, favourites).
 */
public interface ItemProvider<T extends Item> {
    @Nullable
    T getItem();

    @Nullable
    ScreenModifications getScreenModifications();
}
