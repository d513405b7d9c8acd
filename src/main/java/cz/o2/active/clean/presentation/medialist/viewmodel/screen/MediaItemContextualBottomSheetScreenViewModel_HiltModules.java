/*
 * Holds two empty Hilt modules that @OriginatingElement ties to
 * MediaItemContextualBottomSheetScreenViewModel; neither module declares a method, so the shown
 * code adds no bindings to either component.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules for MediaItemContextualBottomSheetScreenViewModel: the key module installed in
 * ActivityRetainedComponent, the binds module in ViewModelComponent.
 */
@OriginatingElement(
    topLevelClass = MediaItemContextualBottomSheetScreenViewModel.class
)
public final class MediaItemContextualBottomSheetScreenViewModel_HiltModules {
  /**
   * Final with no members, so it cannot be subclassed and provides nothing.
   */
  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {}

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {}
}
