package cz.o2.active.clean.ebook;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Installs BookModule's bindings into both the singleton component and the activity-retained
 * component.
 */
@Module
@InstallIn({
    SingletonComponent.class,
    ActivityRetainedComponent.class
})
@OriginatingElement(
    topLevelClass = BookModule.class
)
public final class HiltWrapper_BookModule {
}
