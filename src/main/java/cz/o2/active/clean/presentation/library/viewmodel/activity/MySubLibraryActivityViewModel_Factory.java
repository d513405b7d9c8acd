/*
 * Implements Dagger's Factory for MySubLibraryActivityViewModel, so a Dagger graph can request
 * that ViewModel through get(). It declares no fields or dependencies of its own.
 */
package cz.o2.active.clean.presentation.library.viewmodel.activity;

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
public final class MySubLibraryActivityViewModel_Factory implements Factory<MySubLibraryActivityViewModel> {
  @Override
  public MySubLibraryActivityViewModel get() {
    throw new NullPointerException();
  }
}
