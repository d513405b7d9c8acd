/*
 * Dagger factory for the home page view model, with scope and qualifier metadata; get() throws a
 * NullPointerException instead of returning a value.
 */
package cz.o2.active.clean.tv.presentation.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TvHomepageViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
