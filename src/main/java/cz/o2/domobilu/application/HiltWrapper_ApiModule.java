/*
 * Installs ApiModule's bindings into Hilt's singleton component through an empty Dagger module
 * that names ApiModule as its origin.
 */
package cz.o2.domobilu.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = ApiModule.class
)
public final class HiltWrapper_ApiModule {
}
