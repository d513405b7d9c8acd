/*
 * Declares the FragmentComponent entry point that injects an RbtListingFragment.
 * Hilt_RbtListingFragment casts its component to this interface on attach.
 */
package cz.o2.active.fragments.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = RbtListingFragment.class)
public interface RbtListingFragment_GeneratedInjector {
  void injectRbtListingFragment(RbtListingFragment rbtListingFragment);
}
