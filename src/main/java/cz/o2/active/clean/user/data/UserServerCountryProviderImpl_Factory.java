/*
 * Dagger Factory type for UserServerCountryProviderImpl. Its get never yields an instance, because
 * throw null raises a NullPointerException on each call.
 */
package cz.o2.active.clean.user.data;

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
public final class UserServerCountryProviderImpl_Factory implements Factory<UserServerCountryProviderImpl> {
  @Override
  public UserServerCountryProviderImpl get() {
    throw null;
  }
}
