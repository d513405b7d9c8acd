/*
 * Declares a Dagger Factory tied to MyHiddenLibraryScreenViewModel; its qualifier and scope
 * metadata annotations are empty, and the class keeps no fields or dependencies of its own.
 */
package cz.o2.active.clean.presentation.library.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyHiddenLibraryScreenViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
