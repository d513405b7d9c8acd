/*
 * Hilt entry point installed in the fragment component. The fragment's Hilt base class casts its
 * generated component to this interface and calls injectFragment when it attaches.
 */
package cz.o2.active.clean.audiobook.presentation.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AudiobookDetailContainerFragment.class
)
public interface AudiobookDetailContainerFragment_GeneratedInjector {
  void injectFragment(AudiobookDetailContainerFragment audiobookDetailContainerFragment);
}
