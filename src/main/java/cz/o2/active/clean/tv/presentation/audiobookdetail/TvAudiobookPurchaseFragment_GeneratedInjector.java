/*
 * Fragment-component entry point for the purchase fragment. Hilt_TvAudiobookPurchaseFragment casts
 * its component to this type and calls inject during its first onAttach.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TvAudiobookPurchaseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TvAudiobookPurchaseFragment_GeneratedInjector {
  void inject(TvAudiobookPurchaseFragment tvAudiobookPurchaseFragment);
}
