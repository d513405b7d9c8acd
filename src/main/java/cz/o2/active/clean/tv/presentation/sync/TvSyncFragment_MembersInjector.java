package cz.o2.active.clean.tv.presentation.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no injection methods, so TvSyncFragment gets no field setters here.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TvSyncFragment_MembersInjector implements MembersInjector<TvSyncFragment> {
}
