/*
 * Groups two Hilt modules for AudiobookPlayerScreenViewModel, linked to it by OriginatingElement;
 * each module lists no InstallIn components and declares no bindings.
 */
package cz.o2.active.clean.audiobook.presentation.viewmodel.player;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AudiobookPlayerScreenViewModel.class
)
public final class AudiobookPlayerScreenViewModel_HiltModules {
  /**
   * Private, so the grouping class is never instantiated.
   */
  private AudiobookPlayerScreenViewModel_HiltModules() {}

  @InstallIn({})
  @Module
  public abstract static class BindsModule {
  }

  @InstallIn({})
  @Module
  public static final class KeyModule {
    private KeyModule() {}
  }
}
