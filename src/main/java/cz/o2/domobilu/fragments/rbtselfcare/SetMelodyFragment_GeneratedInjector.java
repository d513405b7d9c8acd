/*
 * Hilt entry point through which the fragment component injects members into SetMelodyFragment
 * when Hilt_SetMelodyFragment attaches.
 */
package cz.o2.domobilu.fragments.rbtselfcare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SetMelodyFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SetMelodyFragment_GeneratedInjector {
  void injectSetMelodyFragment(SetMelodyFragment setMelodyFragment);
}
