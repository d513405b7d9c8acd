/*
 * Empty Dagger module installed in the application-wide SingletonComponent, with MagazineModule
 * recorded as its originating top-level class.
 */
package cz.o2.active.clean.magazine;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MagazineModule.class
)
public final class HiltWrapper_MagazineModule {
}
