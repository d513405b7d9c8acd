/*
 * Factory for the WebViewActivityViewModel key module binding; it needs no inputs and yields
 * Boolean.TRUE on every get() call.
 */
package cz.o2.active.clean.presentation.web.viewmodel.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WebViewActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public final Boolean get() {
        return Boolean.TRUE;
    }

    /**
     * Lazily initialized holder for one shared factory; the JVM guards class initialization, so
     * all threads see the same instance.
     */
    public static final class InstanceHolder {
        private static final WebViewActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewActivityViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
