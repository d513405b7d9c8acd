/*
 * Dagger module installed in the singleton component and marked as originating from UserModule; it
 * declares no bindings of its own.
 */
package cz.o2.active.clean.user;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = UserModule.class
)
public final class HiltWrapper_UserModule {
}
