/*
 * Declares the Dagger Factory through which HelpRepositoryImpl instances are requested via get();
 * its scope and qualifier metadata annotations carry no arguments.
 */
package cz.o2.active.clean.data.repository.help;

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
public final class HelpRepositoryImpl_Factory implements Factory<HelpRepositoryImpl> {
  @Override
  public HelpRepositoryImpl get() {
    throw null;
  }
}
