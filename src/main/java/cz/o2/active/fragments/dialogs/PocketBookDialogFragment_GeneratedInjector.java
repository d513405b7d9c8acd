/*
 * Declares the FragmentComponent entry point that injects a PocketBookDialogFragment.
 */
package cz.o2.active.fragments.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PocketBookDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PocketBookDialogFragment_GeneratedInjector {
  /**
   * Reached by casting the fragment's component to this interface during attach.
   */
  void injectPocketBookDialogFragment(PocketBookDialogFragment pocketBookDialogFragment);
}
