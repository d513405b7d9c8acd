/*
 * Dagger-generated Factory class named after TvRecommendedFragmentViewModel, carrying scope and
 * qualifier metadata; its only method is get() from the raw Factory interface.
 */
package cz.o2.active.clean.tv.presentation.recommended;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TvRecommendedFragmentViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
