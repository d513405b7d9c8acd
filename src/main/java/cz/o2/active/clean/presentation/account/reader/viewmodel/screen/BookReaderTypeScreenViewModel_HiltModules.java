/*
 * Groups two Dagger modules for the screen view model, one installed in ViewModelComponent and one
 * in ActivityRetainedComponent; both bodies are empty, so they declare no bindings.
 */
package cz.o2.active.clean.presentation.account.reader.viewmodel.screen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = BookReaderTypeScreenViewModel.class)
public final class BookReaderTypeScreenViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
    }
}
