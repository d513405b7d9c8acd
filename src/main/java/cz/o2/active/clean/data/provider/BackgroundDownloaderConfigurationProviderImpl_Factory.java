/*
 * Declares the Dagger Factory through which BackgroundDownloaderConfigurationProviderImpl
 * instances are requested via get(); its scope and qualifier metadata annotations carry no
 * arguments.
 */
package cz.o2.active.clean.data.provider;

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
public final class BackgroundDownloaderConfigurationProviderImpl_Factory implements Factory<BackgroundDownloaderConfigurationProviderImpl> {
  @Override
  public BackgroundDownloaderConfigurationProviderImpl get() {
    throw null;
  }
}
