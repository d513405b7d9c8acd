package cz.o2.active.fragments.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn
@OriginatingElement
public interface RbtListingFragment_GeneratedInjector {
  /**
   * Hilt_RbtListingFragment casts its component to this and calls inject once.
   */
  void inject(RbtListingFragment rbtListingFragment);
}
