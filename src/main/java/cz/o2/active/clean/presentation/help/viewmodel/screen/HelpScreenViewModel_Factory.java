/*
 * Dagger factory registered for HelpScreenViewModel, marked with empty qualifier and scope
 * metadata and holding no providers for the view model's dependencies.
 */
package cz.o2.active.clean.presentation.help.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class HelpScreenViewModel_Factory implements Factory<HelpScreenViewModel> {
  @Override
  public HelpScreenViewModel get() {
    throw null;
  }
}
