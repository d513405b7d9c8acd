/*
 * Entry point installed in FragmentComponent; both onAttach overloads in
 * Hilt_MutationsDialogFragment cast the generated component to it and call inject once.
 */
package cz.o2.active.clean.magazine.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MutationsDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MutationsDialogFragment_GeneratedInjector {
  void inject(MutationsDialogFragment mutationsDialogFragment);
}
