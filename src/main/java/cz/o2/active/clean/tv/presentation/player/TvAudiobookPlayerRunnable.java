/*
 * Runnable bound to one TvAudiobookPlayerActivity that calls the activity's resetFocus when run.
 * The case-0 branch and the default branch make the same call, so the kind value passed to the
 * constructor does not change what happens.
 */
package cz.o2.active.clean.tv.presentation.player;

public final class TvAudiobookPlayerRunnable implements Runnable {
    public final int kind;
    public final TvAudiobookPlayerActivity activity;

    public TvAudiobookPlayerRunnable(TvAudiobookPlayerActivity tvAudiobookPlayerActivity, int i) {
        kind = i;
        activity = tvAudiobookPlayerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TvAudiobookPlayerActivity tvAudiobookPlayerActivity = activity;
        switch (kind) {
            case 0:
                int i = TvAudiobookPlayerActivity.DEFAULT_ID;
                tvAudiobookPlayerActivity.resetFocus();
                return;
            default:
                int i2 = TvAudiobookPlayerActivity.DEFAULT_ID;
                tvAudiobookPlayerActivity.resetFocus();
                return;
        }
    }
}
