/*
 * Groups two nested Dagger modules that OriginatingElement ties to FeedbackScreenViewModel.
 * BindsModule is an abstract class installed in ViewModelComponent, and KeyModule is a final class
 * installed in ActivityRetainedComponent.
 */
package cz.o2.active.clean.presentation.feedback.viewmodel.screen;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FeedbackScreenViewModel.class
)
public final class FeedbackScreenViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
