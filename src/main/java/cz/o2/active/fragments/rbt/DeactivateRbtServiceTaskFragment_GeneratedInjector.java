/*
 * Hilt entry point installed in the fragment component, whose single method performs member
 * injection on a DeactivateRbtServiceTaskFragment, supplying its rbtSelfcareApi field.
 */
package cz.o2.active.fragments.rbt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeactivateRbtServiceTaskFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DeactivateRbtServiceTaskFragment_GeneratedInjector {
  void injectDeactivateRbtServiceTaskFragment(DeactivateRbtServiceTaskFragment deactivateRbtServiceTaskFragment);
}
