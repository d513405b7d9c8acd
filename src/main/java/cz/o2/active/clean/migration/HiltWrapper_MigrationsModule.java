/*
 * Hilt module wrapper installed in the singleton component, tied to MigrationsModule as its
 * originating class.
 */
package cz.o2.active.clean.migration;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = MigrationsModule.class
)
public final class HiltWrapper_MigrationsModule {
}
