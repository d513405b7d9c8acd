/*
 * Implements Dagger's Factory interface, but get() returns no instance: executing throw null
 * raises a NullPointerException on every call.
 */
package cz.o2.active.clean.presentation.account.orders.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetProductItemDetailIntentUseCase_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
