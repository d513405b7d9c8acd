/*
 * Implements Dagger's raw Factory interface for the detail-info ViewModel binding, with Dagger's
 * scope and qualifier metadata annotations present but empty.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TvAudiobookDetailInfoFragmentViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
