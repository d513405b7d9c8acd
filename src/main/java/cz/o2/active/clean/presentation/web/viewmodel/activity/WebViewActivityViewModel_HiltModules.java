package cz.o2.active.clean.presentation.web.viewmodel.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules for WebViewActivityViewModel, both installed in ActivityRetainedComponent.
 */
@OriginatingElement(
    topLevelClass = WebViewActivityViewModel.class
)
public final class WebViewActivityViewModel_HiltModules {
    /**
     * Empty here, so it adds no bindings of its own.
     */
    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static abstract class BindsModule {
    }
}
