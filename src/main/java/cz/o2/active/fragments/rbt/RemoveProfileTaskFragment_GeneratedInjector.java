/*
 * Hilt entry-point interface installed in the fragment component; its single method lets the
 * component inject the dependencies of a RemoveProfileTaskFragment instance.
 */
package cz.o2.active.fragments.rbt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RemoveProfileTaskFragment.class
)
@GeneratedEntryPoint
public interface RemoveProfileTaskFragment_GeneratedInjector {
  void injectRemoveProfileTaskFragment(RemoveProfileTaskFragment removeProfileTaskFragment);
}
