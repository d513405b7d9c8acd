/*
 * Hilt base for the text-to-speech settings dialog fragment. It wraps the fragment's context and
 * layout inflater so injection can reach the fragment component, and it injects the subclass once
 * when the fragment first attaches. The component manager is created lazily and shared.
 * getContext, both onAttach variants and the inflater hook all go through the same cached context
 * wrapper.
 */
package com.zenvovel.android.fbreader.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_TextToSpeechSettingsDialogFragment extends SettingsDialogFragment implements GeneratedComponentManagerHolder {

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
	}

	public final void initContextWrapper() {
		// The wrapper is built only once. contextFixed records whether the get-context fix flag is
		// disabled for this context, and getContext reads it.
		if (contextWrapper == null) {
			Context context = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
			contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public Hilt_TextToSpeechSettingsDialogFragment() {}

	public ContextWrapper contextWrapper;
	public boolean contextFixed;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final FragmentComponentManager componentManager() {
		// Double-checked locking: the volatile field lets callers skip the lock once it is set,
		// and the second check stops two threads from each creating a manager.
		if (componentManager == null) {
			synchronized (componentLock) {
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

	@Override
	@CallSuper
	@MainThread
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// A repeated attach is accepted only when it targets the same activity the existing
		// wrapper belongs to.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		// The injected flag makes member injection happen only on the first attach, whichever
		// onAttach variant runs.
		if (!injected) {
			injected = true;
			((TextToSpeechSettingsDialogFragment_GeneratedInjector) generatedComponent()).injectTextToSpeechSettingsDialogFragment((TextToSpeechSettingsDialogFragment) this);
		}
	}

	@Override
	@CallSuper
	public final void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		if (!injected) {
			injected = true;
			((TextToSpeechSettingsDialogFragment_GeneratedInjector) generatedComponent()).injectTextToSpeechSettingsDialogFragment((TextToSpeechSettingsDialogFragment) this);
		}
	}

	@Override
	public final Context getContext() {
		// When the fragment has no context and contextFixed is false, null is returned; otherwise
		// the cached wrapper is returned.
		if (super.getContext() == null && !contextFixed) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
