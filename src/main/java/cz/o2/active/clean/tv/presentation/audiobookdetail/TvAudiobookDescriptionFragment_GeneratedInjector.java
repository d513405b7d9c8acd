/*
 * Fragment-component entry point for the description fragment; it declares no inject method, so
 * the base fragment only casts its component to this type.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TvAudiobookDescriptionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TvAudiobookDescriptionFragment_GeneratedInjector {
}
