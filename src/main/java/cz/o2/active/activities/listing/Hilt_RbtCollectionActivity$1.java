/*
 * Injects the RBT collection activity's fields on the first context-available callback. Setting
 * the owner's injected flag beforehand makes any repeat callback a no-op, and the injector is
 * taken from the owner's generated component.
 */
package cz.o2.active.activities.listing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_RbtCollectionActivity$1 implements OnContextAvailableListener {
    public final Hilt_RbtCollectionActivity owner;

    public Hilt_RbtCollectionActivity$1(Hilt_RbtCollectionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.owner.injected) {
            this.owner.injected = true;
            ((RbtCollectionActivity_GeneratedInjector) this.owner.generatedComponent()).injectRbtCollectionActivity((RbtCollectionActivity) this.owner);
        }
    }
}
