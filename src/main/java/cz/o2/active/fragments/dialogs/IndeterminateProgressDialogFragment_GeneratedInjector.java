/*
 * Declares the entry point, installed in FragmentComponent, through which the fragment component
 * injects an IndeterminateProgressDialogFragment.
 */
package cz.o2.active.fragments.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IndeterminateProgressDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface IndeterminateProgressDialogFragment_GeneratedInjector {
  /**
   * Callers reach this by casting the fragment's component to this interface.
   */
  void injectIndeterminateProgressDialogFragment(IndeterminateProgressDialogFragment indeterminateProgressDialogFragment);
}
