package app.ui.listeners;

import android.view.View;

import app.audiobook.position.DispatchFunction1;

/**
 * All three branches make the same call. The delegate value currently changes nothing about what a
 * click does.
 */
public final class ViewClickDelegate implements View.OnClickListener {
    public final int delegate;
    public final DispatchFunction1 target;

    public ViewClickDelegate(DispatchFunction1 dispatchFunction1, int i) {
        this.delegate = i;
        this.target = dispatchFunction1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.delegate) {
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
