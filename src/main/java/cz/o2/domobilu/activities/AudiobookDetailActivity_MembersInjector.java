package cz.o2.domobilu.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declares no injection methods, so nothing is set on the activity through this class.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudiobookDetailActivity_MembersInjector implements MembersInjector<AudiobookDetailActivity> {
}
