/*
 * Hilt base of HomeForeignFragment. It injects the fragment on attach and replaces the plain host
 * context with a wrapper bound to this fragment. ensureContextWrapper builds that wrapper lazily
 * for getContext and for both onAttach overloads, and the layout inflater gets its own wrapper.
 * componentManager is created once under componentLock and supplies the generated component, which
 * onAttach casts to the generated injector.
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

public abstract class Hilt_HomeForeignFragment extends BaseFragment implements GeneratedComponentManagerHolder
{
	public ViewComponentManager.FragmentContextWrapper contextWrapper;
	/**
	 * Holds the value of FragmentGetContextFix.isFragmentGetContextFixDisabled. When it is true,
	 * getContext returns the wrapper even while the base context is null.
	 */
	public boolean contextFixEnabled;
	/**
	 * Volatile so that the double-checked locking in componentManager hands other threads a fully
	 * built manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Limits injection to one run, since both onAttach overloads can be reached for a single
	 * attach.
	 */
	public boolean injected = false;

	/**
	 * Creates the Hilt context wrapper on first use
	 */
	public final void ensureContextWrapper()
	{
		if (this.contextWrapper == null)
		{
			this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final FragmentComponentManager componentManager()
	{
		if (this.componentManager == null)
		{
			Object lock = this.componentLock;
			synchronized (lock)
			{
				if (this.componentManager == null)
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

	@CallSuper
	@MainThread
	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// A repeated attach must reach the same activity as the existing wrapper, or this throws.
		// A retained fragment that moves to a new activity fails here.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		if (!injected)
		{
			injected = true;
			((HomeForeignFragment_GeneratedInjector)generatedComponent()).injectHomeForeignFragment((HomeForeignFragment)this);
		}
	}

	@CallSuper
	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		ensureContextWrapper();
		if (injected)
			return;
		injected = true;
		((HomeForeignFragment_GeneratedInjector)generatedComponent()).injectHomeForeignFragment((HomeForeignFragment)this);
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle)
	{
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Inflated views get a context wrapped for this fragment, so they can reach its component.
		return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
