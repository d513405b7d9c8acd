/*
 * Hilt entry point, installed in the fragment component, through which an AudiobookListingFragment
 * instance receives its injected fields.
 */
package cz.o2.active.fragments.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AudiobookListingFragment.class)
@GeneratedEntryPoint
public interface AudiobookListingFragment_GeneratedInjector {
  void injectAudiobookListingFragment(AudiobookListingFragment arg0);
}
