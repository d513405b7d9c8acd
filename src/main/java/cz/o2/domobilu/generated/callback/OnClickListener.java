/*
 * Forwards each view click to the stored listener's handleClick with the position fixed at
 * construction; the listener passed in must also be a ViewDataBinding, since the constructor casts
 * it to one.
 */
package cz.o2.domobilu.generated.callback;

import androidx.databinding.ViewDataBinding;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final ViewDataBinding listener;
    public final int position;

    public OnClickListener(Listener listener, int position) {
        this.listener = (ViewDataBinding) listener;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View v) {
        ((Listener) listener).handleClick(position);
    }

    public interface Listener {
        void handleClick(int position);
    }
}
