/*
 * Dagger Factory for OpenBookUseCase, declared as a raw type. Its empty ScopeMetadata and
 * QualifierMetadata describe a binding with no scope and no qualifier.
 */
package cz.o2.active.clean.ebook.domain.usecase;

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
public final class OpenBookUseCase_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
