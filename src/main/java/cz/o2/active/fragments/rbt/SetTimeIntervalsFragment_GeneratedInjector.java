/*
 * Hilt entry point in the fragment component whose one method lets the component inject a
 * SetTimeIntervalsFragment, which declares no @Inject fields itself.
 */
package cz.o2.active.fragments.rbt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SetTimeIntervalsFragment.class
)
@GeneratedEntryPoint
public interface SetTimeIntervalsFragment_GeneratedInjector {
  void injectSetTimeIntervalsFragment(SetTimeIntervalsFragment setTimeIntervalsFragment);
}
