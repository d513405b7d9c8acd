/*
 * Dagger Factory for this view model's key module; it needs no inputs, always supplies TRUE, and
 * keeps one shared factory in InstanceHolder.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MediaItemContextualBottomSheetScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
@Override
public final Boolean get() {
    // Boolean.TRUE is a shared constant, so repeated calls return the same object without
    // allocating.
    return Boolean.TRUE;
}

public static final class InstanceHolder {
    private static final MediaItemContextualBottomSheetScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE
            = new MediaItemContextualBottomSheetScreenViewModel_HiltModules_KeyModule_ProvideFactory();
}
}
