package cz.o2.domobilu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The layout is a single TextView, so the root and timerText are the same view.
 */
public final class LayoutAudiobookTvSleepTimerItemBinding implements ViewBinding {
    @NonNull
    public final TextView timerText;

    public LayoutAudiobookTvSleepTimerItemBinding(@NonNull TextView rootView) {
        this.timerText = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return timerText;
    }

}
