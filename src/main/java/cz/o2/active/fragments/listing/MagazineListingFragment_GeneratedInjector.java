/*
 * Declares the FragmentComponent entry point whose single method injects a
 * MagazineListingFragment. The Hilt_MagazineListingFragment attach code casts its component to
 * this interface.
 */
package cz.o2.active.fragments.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MagazineListingFragment.class)
public interface MagazineListingFragment_GeneratedInjector {
  void injectMagazineListingFragment(MagazineListingFragment magazineListingFragment);
}
