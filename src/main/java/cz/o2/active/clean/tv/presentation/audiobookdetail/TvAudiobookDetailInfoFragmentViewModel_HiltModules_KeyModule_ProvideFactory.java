/*
 * Factory for the key module's provision, and get always returns Boolean.TRUE. A nested holder
 * class creates one instance of this factory in its static initializer when the holder is first
 * initialized.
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
public final class TvAudiobookDetailInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new TvAudiobookDetailInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
