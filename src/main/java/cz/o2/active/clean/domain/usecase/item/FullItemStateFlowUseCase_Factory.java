/*
 * Dagger Factory for FullItemStateFlowUseCase, declared raw, so get returns Object. The empty
 * metadata annotations describe a binding without a scope or a qualifier.
 */
package cz.o2.active.clean.domain.usecase.item;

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
public final class FullItemStateFlowUseCase_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
