/*
 * One Function1 class serves several audiobook detail observers, and functionId picks the branch
 * that runs. Id 0 passes an enabled flag, through UtilKt.setIfChanged, to the view model's enabled
 * live data. Id 1 maps an Audiobook to a DetailHeaderPart. Id 2 maps it to a download-unavailable
 * notice or null. Any other id treats the value as the playing audiobook's id and may reload the
 * view model's source. Every branch reads the shared view model, either for the application
 * context or for the current audiobook.
 */
package cz.o2.active.clean.audiobook.presentation;

import android.content.Context;
import android.text.SpannableString;


import cz.o2.active.clean.shared.data.ExtensionsKt;
import cz.o2.active.clean.shared.data.UtilKt;
import cz.o2.active.entities.Audiobook;
import cz.o2.active.tools.DetailHeaderPart;
import cz.o2.domobilu.R;
import cz.o2.domobilu.tools.SpannableStringUtil;
import cz.o2.domobilu.tools.Tools;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shared callback of the audiobook detail screen; the function id selects which mapping runs.
 */
public final class AudiobookDetailCallback implements Function1 {
    /**
     * Chosen at construction and never changed; values above 2 all fall to the default branch.
     */
    public final int functionId;
    public final AudiobookDetailViewModel viewModel;

    public AudiobookDetailCallback(AudiobookDetailViewModel viewModel, int functionId) {
        this.functionId = functionId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Used only by case 2; it stays false unless a loaded audiobook fails the downloadable
        // check.
        boolean notDownloadable = false;
        switch (this.functionId) {
            case 0:
                // enabled state
                Boolean enabled = (Boolean) value;
                // value must be a non-null Boolean; unboxing a null throws NullPointerException.
                UtilKt.setIfChanged(this.viewModel.isEnabledLiveData(), Boolean.valueOf(enabled.booleanValue()));
                return Unit.INSTANCE;
            case 1:
                // header: title, authors and duration
                Audiobook audiobook = (Audiobook) value;
                if (audiobook == null) {
                    // With no audiobook the header still gets built, with all three parts null.
                    return new DetailHeaderPart(null, null, null);
                }
                // Authors are joined with ", " into one linked text whose clicks go to a listener
                // bound to this view model.
                SpannableString subtitle = SpannableStringUtil.buildLinkedText(this.viewModel.getApplication(), audiobook.getAuthors(),
                        new DetailHeaderPartSubtitleClickListener(this.viewModel), ", ");
                String durationText = null;
                // A length of zero or less leaves durationText null, so the header gets no
                // duration part.
                if (audiobook.getLength() > 0) {
                    Context context = this.viewModel.getApplication();
                    durationText = context.getString(2132083258, new Object[]{Tools.formatDuration(context, audiobook.getLength())});
                }
                return new DetailHeaderPart(audiobook.getTitle(), subtitle, durationText);
            case 2:
                Audiobook detailAudiobook = (Audiobook) value;
                // A null audiobook counts as downloadable. The notice comes only when a loaded
                // audiobook fails ExtensionsKt.isDownloadable, and a null value returns null.
                if (detailAudiobook != null && !ExtensionsKt.isDownloadable(detailAudiobook)) {
                    notDownloadable = true;
                }
                if (!notDownloadable) {
                    return null;
                }
                return this.viewModel.getApplication().getString(R.string.download_unavailable_notice);
            default:
                // reload the detail when another audiobook starts playing; value is the playing
                // audiobook's id
                String playingId = (String) value;
                if (playingId != null) {
                    Audiobook currentAudiobook = this.viewModel.getAudiobookLiveData().getValue();
                    String id = currentAudiobook != null ? currentAudiobook.getId() : null;
                    // Reload when nothing with an id is shown or the ids differ. For example,
                    // shown "42" and playing "42" does nothing, while playing "7" calls
                    // updateSource("7", ...).
                    if (id == null || !playingId.equals(id)) {
                        // An empty id is passed as null, and the current referrer and origin are
                        // kept.
                        this.viewModel.updateSource(playingId.equals("") ? null : playingId, this.viewModel.getReferrer(), this.viewModel.getOrigin(), null);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
