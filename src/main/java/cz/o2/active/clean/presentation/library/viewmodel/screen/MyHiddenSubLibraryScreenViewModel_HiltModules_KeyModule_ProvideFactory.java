/*
 * A Dagger Factory whose get returns Boolean.TRUE on every call, since the class has no fields or
 * inputs that could change the result.
 */
package cz.o2.active.clean.presentation.library.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyHiddenSubLibraryScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Returns the shared Boolean.TRUE constant, so every call yields the same object.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      // Builds one instance when InstanceHolder is first initialized.
      new MyHiddenSubLibraryScreenViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
