/*
 * Entry point installed in the fragment component. Hilt_TvSyncFragment casts its component to this
 * type and calls injectTvSyncFragment during onAttach to fill the fragment's fields.
 */
package cz.o2.active.clean.tv.presentation.sync;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TvSyncFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TvSyncFragment_GeneratedInjector {
  void injectTvSyncFragment(TvSyncFragment tvSyncFragment);
}
