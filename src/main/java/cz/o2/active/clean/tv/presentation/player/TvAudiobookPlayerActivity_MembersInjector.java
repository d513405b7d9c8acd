package cz.o2.active.clean.tv.presentation.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * The body is empty, so it declares no injection methods of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class TvAudiobookPlayerActivity_MembersInjector implements MembersInjector<TvAudiobookPlayerActivity> {
}
