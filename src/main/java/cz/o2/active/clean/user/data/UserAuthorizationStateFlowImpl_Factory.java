/*
 * Dagger Factory type for UserAuthorizationStateFlowImpl. Its get never yields an instance,
 * because throw null raises a NullPointerException on each call.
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
public final class UserAuthorizationStateFlowImpl_Factory implements Factory<UserAuthorizationStateFlowImpl> {
  @Override
  public UserAuthorizationStateFlowImpl get() {
    throw null;
  }
}
