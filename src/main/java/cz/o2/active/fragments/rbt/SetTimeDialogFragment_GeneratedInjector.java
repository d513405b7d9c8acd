/*
 * Hilt entry point in the fragment component through which the component injects a
 * SetTimeDialogFragment, whose own code declares no @Inject fields.
 */
package cz.o2.active.fragments.rbt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SetTimeDialogFragment.class
)
@GeneratedEntryPoint
public interface SetTimeDialogFragment_GeneratedInjector {
  void injectSetTimeDialogFragment(SetTimeDialogFragment setTimeDialogFragment);
}
