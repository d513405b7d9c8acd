/*
 * Hilt base of HomeFragment. On first attach it injects the fragment through the generated
 * HomeFragment injector, and getContext serves a context wrapper bound to the fragment. The
 * wrapper is created once, on first need, around the base context. The component manager behind
 * the injection is built lazily with double-checked locking, and layout inflation uses a wrapped
 * inflater.
 */
package cz.o2.domobilu.fragments.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import cz.o2.domobilu.fragments.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

abstract class Hilt_HomeFragment extends BaseFragment implements GeneratedComponentManagerHolder
{

	public ViewComponentManager.FragmentContextWrapper contextWrapper;
	public boolean contextFixEnabled;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Set before injecting, so whichever onAttach overload runs second skips the injection.
	 */
	public boolean injected = false;

	public Hilt_HomeFragment()
	{
	}

	/**
	 * Creates the Hilt context wrapper on first use
	 */
	public final void ensureContextWrapper()
	{
		if (contextWrapper == null)
		{
			contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(
					super.getContext(), this
			);
			// Read once from the base context, together with the wrapper. getContext consults it
			// when that context is null.
			contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final FragmentComponentManager componentManager()
	{
		if (componentManager == null)
		{
			Object lock = componentLock;
			synchronized (lock)
			{
				// This second null check inside the lock stops two threads that both saw null from
				// creating two managers.
				if (componentManager == null)
					componentManager = new FragmentComponentManager(this);
			}
		}

		return componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public final Context getContext()
	{
		// With no base context and the flag false, null is returned, as for a detached fragment.
		// Otherwise the wrapper is returned, and it is created here if needed.
		if (super.getContext() == null && !contextFixEnabled)
			return null;
		else
		{
			ensureContextWrapper();
			return contextWrapper;
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	@CallSuper
	@MainThread
	public final void onAttach(final Activity activity)
	{
		super.onAttach(activity);
		// Throws if the fragment is attached again to a different activity from the one its
		// wrapper was built for.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();

		if (!injected)
		{
			injected = true;
			((HomeFragment_GeneratedInjector)generatedComponent()).injectHomeFragment((HomeFragment)this);
		}
	}

	@Override
	@CallSuper
	public final void onAttach(final Context context)
	{
		super.onAttach(context);
		ensureContextWrapper();

		if (!injected)
		{
			injected = true;
			((HomeFragment_GeneratedInjector)generatedComponent()).injectHomeFragment((HomeFragment)this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle)
	{
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Each call gets a new wrapper around the inflater, so views inflated with it resolve
		// through this fragment.
		return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
