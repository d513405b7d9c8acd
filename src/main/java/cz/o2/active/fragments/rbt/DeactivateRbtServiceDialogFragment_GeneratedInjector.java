/*
 * Hilt entry point installed in the fragment component, whose single method performs member
 * injection on a DeactivateRbtServiceDialogFragment.
 */
package cz.o2.active.fragments.rbt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeactivateRbtServiceDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DeactivateRbtServiceDialogFragment_GeneratedInjector {
  void injectDeactivateRbtServiceDialogFragment(DeactivateRbtServiceDialogFragment deactivateRbtServiceDialogFragment);
}
