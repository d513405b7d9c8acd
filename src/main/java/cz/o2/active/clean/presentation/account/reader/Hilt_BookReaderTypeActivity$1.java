/*
 * Context-available listener that injects its activity through the Hilt entry point the first time
 * a context becomes available.
 */
package cz.o2.active.clean.presentation.account.reader;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BookReaderTypeActivity$1 implements OnContextAvailableListener {
    public final Hilt_BookReaderTypeActivity owner;

    public Hilt_BookReaderTypeActivity$1(Hilt_BookReaderTypeActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context activity) {
        Hilt_BookReaderTypeActivity owner = this.owner;
        // The injected flag is set before inject runs, so later callbacks skip it and injection
        // happens at most once per activity instance.
        if (!owner.injected) {
            owner.injected = true;
            ((BookReaderTypeActivity_GeneratedInjector) owner.generatedComponent()).inject((BookReaderTypeActivity) owner);
        }
    }
}
