/*
 * Empty Dagger module installed in SingletonComponent and tied to SyncModule through
 * OriginatingElement; it declares no bindings itself.
 */
package cz.o2.active.clean.sync;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = SyncModule.class)
public final class HiltWrapper_SyncModule {
}
