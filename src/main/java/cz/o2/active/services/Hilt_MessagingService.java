/*
 * Injects dependencies into a MessagingService once, then lets Firebase messaging service creation
 * go ahead. componentManager() builds the Hilt service component manager lazily, using
 * double-checked locking. Both generatedComponent() and onCreate() reach the component through it.
 */
package cz.o2.active.services;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    /**
     * volatile so that the unlocked null check in componentManager() sees a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MessagingService() {
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public final void onCreate() {
        // The flag is set before injecting, so a repeated onCreate skips injection, and so does a
        // retry after a failed one.
        if (!injected) {
            injected = true;
            ((MessagingService_GeneratedInjector) generatedComponent()).injectMessagingService((MessagingService) this);
        }
        super.onCreate();
    }

}
