/*
 * Performs the RBT section activity's field injection the first time a context becomes available,
 * guarded by the owner's injected flag and using the component that the owner's componentManager
 * creates lazily.
 */
package cz.o2.active.activities.listing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_RbtSectionActivity$1 implements OnContextAvailableListener {
    public final Hilt_RbtSectionActivity owner;

    public Hilt_RbtSectionActivity$1(Hilt_RbtSectionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.owner.injected) {
            this.owner.injected = true;
            ((RbtSectionActivity_GeneratedInjector) this.owner.generatedComponent()).injectRbtSectionActivity((RbtSectionActivity) this.owner);
        }
    }
}
