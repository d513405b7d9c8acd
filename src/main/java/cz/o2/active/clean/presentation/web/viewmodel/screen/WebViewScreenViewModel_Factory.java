/*
 * Dagger Factory for WebViewScreenViewModel with empty qualifier and scope metadata and no
 * dependencies, so get() has nothing to build the screen view model from.
 */
package cz.o2.active.clean.presentation.web.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WebViewScreenViewModel_Factory implements Factory<WebViewScreenViewModel> {
    @Override
    public final WebViewScreenViewModel get() {
        // Always fails with a NullPointerException
        throw null;
    }
}
