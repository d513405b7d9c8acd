/*
 * Installs ActivityModule's bindings into Hilt's ActivityComponent through a wrapper module that
 * records ActivityModule as its originating element.
 */
package cz.o2.active.clean.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;

@Module
@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = ActivityModule.class
)
public final class HiltWrapper_ActivityModule {}
