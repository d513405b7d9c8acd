/*
 * Hilt base of HomeSearchFragment. Both onAttach overloads build the context wrapper and then,
 * once per instance, cast the generated component to HomeSearchFragment_GeneratedInjector and
 * inject the fragment. getContext hands out that wrapper rather than the base context, and
 * onGetLayoutInflater clones the inflater into a fresh wrapper. The component comes from a
 * FragmentComponentManager created on the first call to componentManager.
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

abstract class Hilt_HomeSearchFragment extends BaseFragment implements GeneratedComponentManagerHolder
{

	/**
	 * Null until ensureContextWrapper first runs, and never reset here. onAttach(Activity) relies
	 * on it to detect a move to another activity.
	 */
	public ViewComponentManager.FragmentContextWrapper contextWrapper;

	public boolean contextFixEnabled;

	/**
	 * Volatile because componentManager reads it outside the lock.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	/**
	 * Flips to true before the injector call, so a repeated attach does not inject twice.
	 */
	public boolean injected = false;

	public Hilt_HomeSearchFragment()
	{
	}

	/**
	 * Creates the Hilt context wrapper on first use
	 */
	public final void ensureContextWrapper()
	{
		if (this.contextWrapper == null)
		{
			this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// The flag is captured only when the wrapper is first created.
			this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final FragmentComponentManager componentManager()
	{
		if (this.componentManager == null)
			synchronized (componentLock)
			{
				if (componentManager == null)
				{
					this.componentManager = new FragmentComponentManager(this);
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
		// A null base context yields null unless the flag is set. When the flag is true the
		// wrapper already exists, because both are set together.
		if (super.getContext() == null && !this.contextFixEnabled)
		{
			return null;
		}
		else
		{
			ensureContextWrapper();
			return this.contextWrapper;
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
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
		// The check is skipped before the first wrapper exists. After that, the activity behind
		// the wrapper must be the one now attaching.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		if (!this.injected)
		{
			this.injected = true;
			((HomeSearchFragment_GeneratedInjector)generatedComponent()).injectHomeSearchFragment((HomeSearchFragment)this);
		}
	}

	@Override
	@CallSuper
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		ensureContextWrapper();

		if (this.injected)
			return;
		this.injected = true;
		HomeSearchFragment_GeneratedInjector injector = (HomeSearchFragment_GeneratedInjector)generatedComponent();
		injector.injectHomeSearchFragment((HomeSearchFragment)this);
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle)
	{
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
