/*
 * Method-less Hilt entry point in the fragment component; Hilt_TvRecommendedFragment casts its
 * generated component to this type in onAttach without calling anything on it.
 */
package cz.o2.active.clean.tv.presentation.recommended;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = TvRecommendedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TvRecommendedFragment_GeneratedInjector {
}
