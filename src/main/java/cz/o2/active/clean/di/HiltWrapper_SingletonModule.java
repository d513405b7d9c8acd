/*
 * Installs SingletonModule's bindings into Hilt's application-wide SingletonComponent through a
 * wrapper naming SingletonModule as originating element.
 */
package cz.o2.active.clean.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;

@Module
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = SingletonModule.class
)
public final class HiltWrapper_SingletonModule {}
