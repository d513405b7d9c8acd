/*
 * Builds a listing fragment for Rbt items. newInstance packs the item type, collection type and
 * id, tab position, a fixed show-title flag and an optional empty text into the fragment's
 * arguments, where AbstractListingFragment can read them.
 */
package cz.o2.active.fragments.listing;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Rbt;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class RbtListingFragment extends Hilt_RbtListingFragment<Rbt> {

    /**
     * Always sets ITEM_TYPE to ItemType.RBT and SHOW_TITLE to true. The caller's collectionId,
     * collectionType and tabPosition are passed through unchanged.
     */
    public static RbtListingFragment newInstance(String collectionId, @Nullable String emptyText,
                                                 int collectionType,
                                                 int tabPosition) {

        Bundle arguments = new Bundle();
        arguments.putInt("ITEM_TYPE", ItemType.RBT.toInt());
        arguments.putInt("COLLECTION_TYPE", collectionType);
        arguments.putString("COLLECTION_ID", collectionId);
        arguments.putBoolean("SHOW_TITLE", true);
        arguments.putInt("TAB_POSITION", tabPosition);

        // A null or empty emptyText leaves the EMPTY_TEXT key out of the bundle entirely.
        if (!TextUtils.isEmpty(emptyText)) {
            arguments.putString("EMPTY_TEXT", emptyText);
        }

        RbtListingFragment fragment = new RbtListingFragment();
        fragment.setArguments(arguments);

        return fragment;
    }
}
