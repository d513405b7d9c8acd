/*
 * Hilt entry point for TvHomeFragment, installed in FragmentComponent; it declares no methods, so
 * Hilt_TvHomeFragment only casts its component to it.
 */
package cz.o2.active.clean.tv.presentation.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TvHomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TvHomeFragment_GeneratedInjector {
}
