/*
 * Listener registered by Hilt_MyFavoritesActivity that injects the activity through its Hilt entry
 * point when a context first becomes available.
 */
package cz.o2.active.clean.presentation.favorites;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MyFavoritesActivity$1 implements OnContextAvailableListener {
    public final Hilt_MyFavoritesActivity owner;

    public Hilt_MyFavoritesActivity$1(Hilt_MyFavoritesActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context activity) {
        Hilt_MyFavoritesActivity owner = this.owner;
        // Setting the flag before inject stops repeated callbacks from injecting twice.
        if (!owner.injected) {
            owner.injected = true;
            ((MyFavoritesActivity_GeneratedInjector) owner.generatedComponent()).inject((MyFavoritesActivity) owner);
        }
    }
}
