/*
 * Runnable that adjusts the layout of an audiobook player activity when run, with the branch fixed
 * by mode at construction. The activity is called directly, so it must be non-null. In the nonzero
 * branch, padding is changed before the repository is consulted, so it stays applied even when the
 * fragment is then hidden.
 */
package com.gardenex.kit.media.presentation.audiobook.activity.player;

public final class AudiobookPlayerVisibilityRunnable implements Runnable {

    // 0 clears the bottom padding; any other value sets it and may hide the player
    public final int mode;
    public final AudiobookPlayerBaseAbstractActivity activity;

    public AudiobookPlayerVisibilityRunnable(
            AudiobookPlayerBaseAbstractActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0: {
                activity.setBottomPadding(false);
                return;
            }
            default: {
                activity.setBottomPadding(true);
                if (activity.getPlayerMediaKitRepository().shouldHidePlayer()) {
                    activity.hidePlayerFragment();
                }
                return;
            }
        }
    }
}
