/*
 * Dagger factory type for LoginTaskViewModel that carries scope and qualifier metadata but takes
 * no providers and holds no state.
 */
package cz.o2.active.fragments.tasks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginTaskViewModel_Factory implements Factory {
  // Always throws a NullPointerException.
  @Override
  public final Object get() {
    throw null;
  }
}
