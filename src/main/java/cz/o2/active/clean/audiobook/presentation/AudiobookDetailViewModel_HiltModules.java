package cz.o2.active.clean.audiobook.presentation;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = AudiobookDetailViewModel.class
)
public final class AudiobookDetailViewModel_HiltModules {
  /**
   * Both modules are empty and are installed in the singleton component.
   */
  @Module
  @InstallIn(SingletonComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
