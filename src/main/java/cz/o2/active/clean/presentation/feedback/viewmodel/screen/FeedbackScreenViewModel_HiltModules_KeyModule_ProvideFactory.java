/*
 * Dagger Factory whose get returns Boolean.TRUE, with a nested InstanceHolder whose static
 * initializer constructs one instance of this factory.
 */
package cz.o2.active.clean.presentation.feedback.viewmodel.screen;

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
public final class FeedbackScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // No state or input affects the result, so every call returns the same shared constant.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
    static {
      new FeedbackScreenViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
