/*
 * Installs ApplicationModule's bindings into Hilt's singleton component through an empty module
 * that records ApplicationModule as its origin.
 */
package cz.o2.domobilu.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = ApplicationModule.class
)
public final class HiltWrapper_ApplicationModule {
}
