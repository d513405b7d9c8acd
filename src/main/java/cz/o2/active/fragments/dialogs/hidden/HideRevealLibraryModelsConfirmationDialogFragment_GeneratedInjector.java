/*
 * Hilt entry point installed in the fragment component for the confirmation dialog fragment; it
 * declares no inject method, so its base class has nothing to call on it.
 */
package cz.o2.active.fragments.dialogs.hidden;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HideRevealLibraryModelsConfirmationDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HideRevealLibraryModelsConfirmationDialogFragment_GeneratedInjector {
}
