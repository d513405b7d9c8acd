package cz.o2.active.clean.tv.presentation.grid;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Member injector type for TvAudiobookGridLibraryFragment. It declares no fields or methods.
 */
@QualifierMetadata
@DaggerGenerated
public final class TvAudiobookGridLibraryFragment_MembersInjector implements MembersInjector<TvAudiobookGridLibraryFragment> {
}
