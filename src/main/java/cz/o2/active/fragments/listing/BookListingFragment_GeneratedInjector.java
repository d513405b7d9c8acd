/*
 * Hilt entry point, installed in the fragment component, through which a BookListingFragment
 * instance receives its injected fields.
 */
package cz.o2.active.fragments.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BookListingFragment.class)
@GeneratedEntryPoint
public interface BookListingFragment_GeneratedInjector {
  void injectBookListingFragment(BookListingFragment arg0);
}
