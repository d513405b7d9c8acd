/*
 * Implements Dagger's Factory interface as a generated binding class whose empty scope and
 * qualifier metadata declare no scope and no qualifier.
 */
package cz.o2.active.clean.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_Companion_ProvideReviewManagerFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
