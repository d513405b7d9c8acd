/*
 * Handles a click on the audiobook grid by marking an item click on the fragment's grid view model
 * and then asking that view model to refresh.
 */
package cz.o2.active.clean.tv.presentation.grid;

import android.view.View;

public final class AudiobookGridClickListener implements View.OnClickListener {
    public final TvAudiobookGridLibraryFragment fragment;

    public AudiobookGridClickListener(TvAudiobookGridLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Set first, so the flag is already true when refresh() runs.
        fragment.getGridViewModel().itemClicked = true;
        fragment.getGridViewModel().refresh();
    }
}
