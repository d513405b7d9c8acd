/*
 * Dagger Factory for WebViewActivityViewModel that takes no Provider dependencies and keeps no
 * state, so its get() method has no way to build a view model instance.
 */
package cz.o2.active.clean.presentation.web.viewmodel.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WebViewActivityViewModel_Factory implements Factory<WebViewActivityViewModel> {
    @Override
    public final WebViewActivityViewModel get() {
        // Always fails with a NullPointerException
        throw null;
    }
}
