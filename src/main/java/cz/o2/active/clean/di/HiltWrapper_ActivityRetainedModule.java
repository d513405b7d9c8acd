/*
 * Installs ActivityRetainedModule's bindings into Hilt's ActivityRetainedComponent, which outlives
 * configuration changes, naming ActivityRetainedModule as originating element.
 */
package cz.o2.active.clean.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@Module
@InstallIn({ActivityRetainedComponent.class})
@OriginatingElement(
    topLevelClass = ActivityRetainedModule.class
)
public final class HiltWrapper_ActivityRetainedModule {}
