/*
 * Click listener that starts a prepared intent from the fragment that owns the clicked view; the
 * mode decides which fragment class to cast to before calling startActivity.
 */
package cz.o2.domobilu.fragments.home;

import android.content.Intent;
import android.view.View;

import cz.o2.domobilu.fragments.BaseFragment;

/**
 * Starts the given intent; mode 0 is used by HomeFragment, any other mode by HomeSearchFragment.
 */
public final class NavigateOnClickListener
      implements View.OnClickListener {
    public final int mode;

    public final BaseFragment fragment;

    public final Intent intent;

    public NavigateOnClickListener(final BaseFragment fragment, final Intent intent, final int mode) {
      this.mode=mode;
      this.fragment=fragment;
      this.intent=intent;
    }

    @Override
    public final void onClick(final View view) {
      // The mode must match the fragment's real class, or the cast throws ClassCastException.
      switch (mode) {
        case 0:
          ((HomeFragment)fragment).startActivity(intent);
          return;
        default:
          ((HomeSearchFragment)fragment).startActivity(intent);
          return;
      }
    }
  }
