package app.ui.listeners;

import android.view.View;

import app.audiobook.position.DispatchFunction1;

/**
 * All three branches make the same call. The kind currently changes nothing about what a
 * click does.
 */
public final class ViewClickDelegate implements View.OnClickListener {
    public final int kind;
    public final DispatchFunction1 target;

    public ViewClickDelegate(DispatchFunction1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.target.invoke(view);
                return;
            case 1:
                this.target.invoke(view);
                return;
            default:
                this.target.invoke(view);
                return;
        }
    }
}
