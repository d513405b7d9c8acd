/*
 * Hilt entry point in the fragment component through which the component injects a
 * SetDateDialogFragment, whose own code declares no @Inject fields.
 */
package cz.o2.active.fragments.rbt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SetDateDialogFragment.class
)
@GeneratedEntryPoint
public interface SetDateDialogFragment_GeneratedInjector {
  void injectSetDateDialogFragment(SetDateDialogFragment setDateDialogFragment);
}
