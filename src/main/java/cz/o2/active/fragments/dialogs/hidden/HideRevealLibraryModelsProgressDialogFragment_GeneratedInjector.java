/*
 * Hilt entry point installed in the fragment component whose single method injects the progress
 * dialog fragment; that fragment's Hilt base class casts its component to this type and calls the
 * method on attach.
 */
package cz.o2.active.fragments.dialogs.hidden;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HideRevealLibraryModelsProgressDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HideRevealLibraryModelsProgressDialogFragment_GeneratedInjector {
  void injectHideRevealLibraryModelsProgressDialogFragment(HideRevealLibraryModelsProgressDialogFragment fragment);
}
