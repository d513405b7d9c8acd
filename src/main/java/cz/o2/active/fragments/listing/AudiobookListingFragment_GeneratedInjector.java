package cz.o2.active.fragments.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point used to inject the fields of AudiobookListingFragment.
 */
@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface AudiobookListingFragment_GeneratedInjector {
  void inject(AudiobookListingFragment arg0);
}
