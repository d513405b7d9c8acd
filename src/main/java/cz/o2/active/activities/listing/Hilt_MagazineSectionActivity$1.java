/*
 * Runs Hilt field injection once for the magazine section activity when its context first becomes
 * available. The owner's injected flag is set before injecting, so later callbacks skip it, and
 * the injector comes from generatedComponent().
 */
package cz.o2.active.activities.listing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_MagazineSectionActivity$1 implements OnContextAvailableListener {
    public final Hilt_MagazineSectionActivity owner;

    public Hilt_MagazineSectionActivity$1(Hilt_MagazineSectionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.owner.injected) {
            this.owner.injected = true;
            ((MagazineSectionActivity_GeneratedInjector) this.owner.generatedComponent()).injectMagazineSectionActivity((MagazineSectionActivity) this.owner);
        }
    }
}
