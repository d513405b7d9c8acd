/*
 * Hilt entry point installed in the fragment component; the base fragment casts its generated
 * component to this interface and calls inject on first attach to fill in the collapsed player
 * fragment.
 */
package com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ FragmentComponent.class })
@OriginatingElement(
    topLevelClass = AudiobookCollapsedPlayerFragment.class
)
public interface AudiobookCollapsedPlayerFragment_GeneratedInjector {
  void inject(AudiobookCollapsedPlayerFragment fragment);
}
