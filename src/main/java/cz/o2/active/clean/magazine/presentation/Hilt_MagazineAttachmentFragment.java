/*
 * Layers a second Hilt context wrapper and injection step over MagazineDetailFragment, so that
 * MagazineAttachmentFragment gets its members through
 * MagazineAttachmentFragment_GeneratedInjector. Both onAttach overloads run the superclass first,
 * then build the wrapper once with ensureContextWrapper2 and call inject. The injected2 flag
 * limits injection to one run however many attach callbacks arrive. getContext hands out the
 * wrapper, and onGetLayoutInflater clones the inflater into a fresh wrapper context.
 */
package cz.o2.active.clean.magazine.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MagazineAttachmentFragment extends MagazineDetailFragment {
  public ViewComponentManager.FragmentContextWrapper contextWrapper2;

  public boolean hasBaseContext2;

  public boolean injected2 = false;

  @Override
  public final Context getContext() {
    // Returns null only while there is no host context and the flag read from
    // FragmentGetContextFix is false; otherwise the wrapper is built if needed and returned.
    if (super.getContext() == null && !hasBaseContext2) {
      return null;
    }
    ensureContextWrapper2();
    return contextWrapper2;
  }

  public final void ensureContextWrapper2() {
    // Built once from the host context and then kept; the FragmentGetContextFix flag is read at
    // that same moment and not rechecked later.
    if (contextWrapper2 == null) {
      contextWrapper2 =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Injects this fragment the first time it is attached. */
  @Override
  public final void inject() {
    // This final method overrides the inherited inject(), so an inject() call made from a
    // superclass onAttach also runs this code; injected2 turns every later call into a no-op.
    if (!injected2) {
      injected2 = true;
      ((MagazineAttachmentFragment_GeneratedInjector) generatedComponent()).inject((MagazineAttachmentFragment) this);
    }
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper2();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // The wrapper is never cleared, so a repeated attach must come from the same activity;
    // attaching to a different activity fails this check.
    Preconditions.checkState(
        contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper2();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Creates a new wrapper around the inflater on each call, so views inflated by this fragment
    // see a Hilt-aware context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
