package cz.o2.active.clean.ebook;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Installs BookModule's bindings into the singleton component, as BookModule's own InstallIn does.
 */
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = BookModule.class
)
public final class HiltWrapper_BookModule {
}
