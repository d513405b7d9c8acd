/*
 * Installs FragmentModule's bindings into Hilt's application-wide SingletonComponent through an
 * empty module tied to that class.
 */
package cz.o2.domobilu.fragments;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = FragmentModule.class
)
@InstallIn(SingletonComponent.class)
@Module
public final class HiltWrapper_FragmentModule {
}
