/*
 * Hilt entry point installed in the FragmentComponent. Hilt_MediaItemContextualBottomSheetFragment
 * casts its component to this interface and calls injectFragment from onAttach to fill the
 * fragment's injected members.
 */
package cz.o2.active.clean.presentation.medialist.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MediaItemContextualBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MediaItemContextualBottomSheetFragment_GeneratedInjector {
  void injectFragment(MediaItemContextualBottomSheetFragment mediaItemContextualBottomSheetFragment);
}
