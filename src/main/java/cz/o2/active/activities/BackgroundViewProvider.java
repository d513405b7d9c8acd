/*
 * Exposes a background view, whether one exists, and its visibility for an index.
 */
package cz.o2.active.activities;

import android.view.View;

public interface BackgroundViewProvider {
    View getBackgroundView();

    boolean hasBackgroundView();

    boolean isBackgroundVisible(int i);
}
