/*
 * Factory for the view model's KeyModule; get() always returns Boolean.TRUE.
 */
package cz.o2.active.clean.tv.presentation.recommended;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TvRecommendedFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public final Object get() {
        return Boolean.TRUE;
    }

    /**
     * Holds one shared factory instance, which the JVM creates when this nested class is first
     * initialized, following the initialization-on-demand holder pattern.
     */
    public static final class InstanceHolder {
        private static final TvRecommendedFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TvRecommendedFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
