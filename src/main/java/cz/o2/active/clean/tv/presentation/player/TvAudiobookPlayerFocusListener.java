/*
 * Focus listener that copies a view's focus onto the selected state of a pair of controls in the
 * audiobook player's binding. The kind given at construction picks the pair: 0 drives
 * primaryControl and primaryControlCompanion, and any other value drives secondaryControl and
 * secondaryControlCompanion. Each focus change sets both views of the pair to the new focus flag,
 * so gaining focus selects them and losing it clears them.
 */
package cz.o2.active.clean.tv.presentation.player;

import android.view.View;

public final class TvAudiobookPlayerFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final TvAudiobookPlayerActivity activity;

    public TvAudiobookPlayerFocusListener(TvAudiobookPlayerActivity tvAudiobookPlayerActivity, int i) {
        kind = i;
        activity = tvAudiobookPlayerActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        TvAudiobookPlayerActivity tvAudiobookPlayerActivity = activity;
        // For instance, kind 5 falls to default, so gaining focus selects secondaryControl and
        // secondaryControlCompanion together.
        switch (kind) {
            case 0:
                int i = TvAudiobookPlayerActivity.DEFAULT_ID;
                if (z) {
                    tvAudiobookPlayerActivity.getBinding().primaryControl.setSelected(true);
                    tvAudiobookPlayerActivity.getBinding().primaryControlCompanion.setSelected(true);
                    return;
                } else {
                    tvAudiobookPlayerActivity.getBinding().primaryControl.setSelected(false);
                    tvAudiobookPlayerActivity.getBinding().primaryControlCompanion.setSelected(false);
                    return;
                }
            default:
                int i2 = TvAudiobookPlayerActivity.DEFAULT_ID;
                if (z) {
                    tvAudiobookPlayerActivity.getBinding().secondaryControl.setSelected(true);
                    tvAudiobookPlayerActivity.getBinding().secondaryControlCompanion.setSelected(true);
                    return;
                } else {
                    tvAudiobookPlayerActivity.getBinding().secondaryControl.setSelected(false);
                    tvAudiobookPlayerActivity.getBinding().secondaryControlCompanion.setSelected(false);
                    return;
                }
        }
    }
}
