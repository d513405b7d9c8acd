/*
 * Hilt entry point on the singleton component; Hilt_O2Application's onCreate casts the component
 * to this type and calls inject on the application.
 */
package cz.o2.domobilu.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = O2Application.class
)
public interface O2Application_GeneratedInjector {
  void inject(O2Application o2Application);
}
