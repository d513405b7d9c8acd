/*
 * Dagger MembersInjector for TvChannelActionsReceiver, carrying generated and qualifier metadata
 * annotations and defining only injectMembers.
 */
package cz.o2.active.clean.tv.data;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TvChannelActionsReceiver_MembersInjector implements MembersInjector<TvChannelActionsReceiver> {
  @Override
  public void injectMembers(TvChannelActionsReceiver instance) {
    throw null;
  }
}
