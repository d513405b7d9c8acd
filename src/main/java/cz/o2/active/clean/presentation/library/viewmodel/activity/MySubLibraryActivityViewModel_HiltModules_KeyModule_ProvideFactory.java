/*
 * Dagger Factory<Boolean> whose get() returns Boolean.TRUE on every call and takes no inputs.
 * InstanceHolder creates one instance of this factory in its static initializer, which runs when
 * that nested class is first initialized.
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
public final class MySubLibraryActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new MySubLibraryActivityViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
