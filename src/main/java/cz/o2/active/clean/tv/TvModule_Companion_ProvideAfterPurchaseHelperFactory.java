/*
 * Dagger factory whose static provideAfterPurchaseHelper wraps the given AfterPurchaseUseCase in a
 * new AfterPurchaseHelper on every call, with nothing cached between calls.
 */
package cz.o2.active.clean.tv;

import cz.o2.active.clean.tv.domain.helper.AfterPurchaseHelper;
import cz.o2.active.clean.tv.domain.usecase.AfterPurchaseUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TvModule_Companion_ProvideAfterPurchaseHelperFactory implements Factory {
  public static AfterPurchaseHelper provideAfterPurchaseHelper(
      AfterPurchaseUseCase afterPurchaseUseCase) {
    return new AfterPurchaseHelper(afterPurchaseUseCase);
  }

  @Override
  public final Object get() {
    throw null;
  }
}
