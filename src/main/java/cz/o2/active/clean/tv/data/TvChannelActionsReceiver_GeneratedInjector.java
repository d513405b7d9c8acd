/*
 * Hilt entry point installed in SingletonComponent, with one method that injects a
 * TvChannelActionsReceiver; Hilt_TvChannelActionsReceiver casts its component to this interface in
 * order to call it.
 */
package cz.o2.active.clean.tv.data;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TvChannelActionsReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface TvChannelActionsReceiver_GeneratedInjector {
  void injectTvChannelActionsReceiver(TvChannelActionsReceiver tvChannelActionsReceiver);
}
