/*
 * Empty Dagger module installed in SingletonComponent and tied to TvModule through
 * OriginatingElement; it declares no bindings itself.
 */
package cz.o2.active.clean.tv;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = TvModule.class)
public final class HiltWrapper_TvModule {
}
