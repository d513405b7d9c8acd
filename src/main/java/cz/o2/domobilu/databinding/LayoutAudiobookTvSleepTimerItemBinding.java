/*
 * Wraps a layout whose root is itself a TextView holding the timer text. The inflate overloads
 * inflate it unattached, optionally add it to the parent, and call bind, which only casts the
 * root.
 */
package cz.o2.domobilu.databinding;

import cz.o2.domobilu.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static LayoutAudiobookTvSleepTimerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudiobookTvSleepTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_audiobook_tv_sleep_timer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudiobookTvSleepTimerItemBinding bind(@NonNull View rootView) {
    // No child lookups happen, so there is no missing-id error; a root that is not a TextView
    // throws ClassCastException instead.
    return new LayoutAudiobookTvSleepTimerItemBinding((TextView) rootView);
  }
}
