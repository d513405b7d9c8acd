/*
 * Declares the Dagger Factory through which UpdateDownloadedMediaItemsUseCase instances are
 * requested via get(); its scope and qualifier metadata annotations carry no arguments.
 */
package cz.o2.active.clean.data.repository.library.batch.usecase;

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
public final class UpdateDownloadedMediaItemsUseCase_Factory implements Factory<UpdateDownloadedMediaItemsUseCase> {
  @Override
  public UpdateDownloadedMediaItemsUseCase get() {
    throw null;
  }
}
