/*
 * AlertDialog whose content, a progress bar plus a message, is inflated in onCreate from a layout
 * named by a themed attribute. Setters called before onCreate store their values in the pending
 * fields. onCreate applies those values once the views exist. A non-null progressBar is what the
 * setters test to decide whether the views are ready.
 */
package cz.o2.active.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cz.o2.domobilu.R;

/**
 * Alert dialog that shows a progress bar with a message.
 */
public class AppCompatProgressDialog extends AlertDialog {
    /**
     * Null until onCreate has inflated the layout; the setters check it to choose between writing
     * to the view and storing a pending value.
     */
    public ProgressBar progressBar;
    public TextView messageView;

    /**
     * Applied in onCreate only when positive, as an increment. For example, a pendingProgress of
     * 30 advances the bar by 30 from its starting value.
     */
    public int pendingProgress;
    public int pendingSecondaryProgress;
    public CharSequence pendingMessage;
    public boolean pendingIndeterminate;

    public AppCompatProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Before onCreate the text is only stored; onCreate replays it through this method once the
     * views are found.
     */
    public final void updateMessage(CharSequence message) {
        if (this.progressBar != null) {
            this.messageView.setText(message);
        } else {
            this.pendingMessage = message;
        }
    }

    /**
     * Before onCreate, progressBar is null, so the flag is kept in pendingIndeterminate and applied
     * from onCreate.
     */
    public final void setIndeterminate(boolean indeterminate) {
        if (this.progressBar != null) {
            this.progressBar.setIndeterminate(indeterminate);
        } else {
            this.pendingIndeterminate = indeterminate;
        }
    }

    @SuppressLint("all")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TypedArray a = getContext()
                .obtainStyledAttributes(null, R.styleable.attrSetA, R.attr.propertySetA, 0);

        // Reads the layout from attrSetA_propertyB in the style resolved through the theme
        // attribute propertySetA. When the attribute is unset, it falls back to
        // shell_app_compat_progress_dialog.
        int theme = a.getResourceId(R.styleable.attrSetA_propertyB,
                R.layout.shell_app_compat_progress_dialog);
        View view_progress = inflater
                .inflate(theme, null);
        this.progressBar = (ProgressBar) view_progress.findViewById(R.id.progress);
        this.messageView = (TextView) view_progress.findViewById(R.id.message);
        // The view and all pending values are applied before super.onCreate, which installs the
        // dialog content.
        setView(view_progress);
        // Recycled only after the last read from the TypedArray, which returns it to the system
        // for reuse.
        a.recycle();
        if (this.pendingProgress > 0) {
            if (this.progressBar != null) {
                this.progressBar.incrementProgressBy(this.pendingProgress);
            } else {
                this.pendingProgress += this.pendingProgress;
            }
        }

        if (this.pendingSecondaryProgress > 0) {
            if (this.progressBar != null) {
                this.progressBar.incrementSecondaryProgressBy(this.pendingSecondaryProgress);
            } else {
                this.pendingSecondaryProgress += this.pendingSecondaryProgress;
            }
        }

        // A null pending message means none was set, so the message view keeps its layout text.
        if (this.pendingMessage != null) {
            this.updateMessage(this.pendingMessage);
        }

        // Applied even if the setter was never called, so the bar ends up determinate by default,
        // since the field starts false.
        if (this.progressBar != null) {
            this.progressBar.setIndeterminate(this.pendingIndeterminate);
        } else {
            this.pendingIndeterminate = this.pendingIndeterminate;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
