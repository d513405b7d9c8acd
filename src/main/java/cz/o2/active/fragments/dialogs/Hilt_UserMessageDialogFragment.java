/*
 * Hooks a UserMessageDialogFragment into Hilt's fragment component. componentManager creates one
 * FragmentComponentManager on first use, and generatedComponent reads through it. Each onAttach
 * overload casts that component to UserMessageDialogFragment_GeneratedInjector and injects this
 * instance once, so the subclass must be UserMessageDialogFragment. Attaching also builds a
 * context wrapper, which getContext and onGetLayoutInflater hand out in place of the host context.
 * getDefaultViewModelProviderFactory wraps the default ViewModel factory through
 * DefaultViewModelFactories.
 */
package cz.o2.active.fragments.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UserMessageDialogFragment extends AppCompatDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Volatile so a thread that reads a non-null value also sees a fully built manager. It is
     * written under componentManagerLock in componentManager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the injector call, so a nested or repeated onAttach skips injection.
     */
    public boolean injected = false;

    public Hilt_UserMessageDialogFragment() {
        super();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The unlocked check avoids synchronizing once the manager exists,
        // and the locked check stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * True when FragmentGetContextFix reports the fix disabled. getContext then keeps returning
     * the cached wrapper after the host context is gone.
     */
    public boolean contextFixed;

    @Override
    public final Context getContext() {
        // While detached this returns null, like a plain Fragment, unless contextFixed keeps the
        // old wrapper in use.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels for this fragment can be supplied through
        // DefaultViewModelFactories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Built once from the first attached context. Later attaches reuse it, which is why
        // onAttach(Activity) first checks that the activity still matches.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Fails if this instance is reattached to a different activity than the one its wrapper
        // was built from, for example a retained fragment after recreation.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // Inject only once, whichever onAttach runs first.
        if (!injected) {
            injected = true;
            ((UserMessageDialogFragment_GeneratedInjector) generatedComponent())
                    .injectUserMessageDialogFragment((UserMessageDialogFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        // In androidx this super call can itself invoke onAttach(Activity), which then injects
        // first and leaves injected set.
        super.onAttach(context);
        ensureContextWrapper();
        // Inject only once, whichever onAttach runs first.
        if (!injected) {
            injected = true;
            ((UserMessageDialogFragment_GeneratedInjector) generatedComponent())
                    .injectUserMessageDialogFragment((UserMessageDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper context, so views inflated for this fragment get that
        // context instead of the bare host context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
