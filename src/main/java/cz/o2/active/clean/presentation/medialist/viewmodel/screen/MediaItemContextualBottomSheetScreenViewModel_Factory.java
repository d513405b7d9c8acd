/*
 * Dagger Factory for MediaItemContextualBottomSheetScreenViewModel with no fields or Provider
 * inputs, so get() has nothing to construct the view model from and returns no instance.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MediaItemContextualBottomSheetScreenViewModel_Factory implements Factory<MediaItemContextualBottomSheetScreenViewModel> {
  @Override
  public final MediaItemContextualBottomSheetScreenViewModel get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
