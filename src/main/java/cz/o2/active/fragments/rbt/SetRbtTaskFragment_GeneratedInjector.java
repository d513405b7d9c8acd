/*
 * Hilt entry point in the fragment component whose single method lets the component inject
 * SetRbtTaskFragment, including its mApi field.
 */
package cz.o2.active.fragments.rbt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SetRbtTaskFragment.class
)
@GeneratedEntryPoint
public interface SetRbtTaskFragment_GeneratedInjector {
  void injectSetRbtTaskFragment(SetRbtTaskFragment setRbtTaskFragment);
}
