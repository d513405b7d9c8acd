/*
 * Dagger Factory for the About screen view model; the empty scope and qualifier metadata mark it
 * unscoped and unqualified.
 */
package cz.o2.active.clean.presentation.about.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AboutScreenViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
