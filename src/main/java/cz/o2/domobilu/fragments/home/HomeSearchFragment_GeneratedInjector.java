/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * HomeSearchFragment instance receives its injected members.
 */
package cz.o2.domobilu.fragments.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeSearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeSearchFragment_GeneratedInjector {
  void injectHomeSearchFragment(HomeSearchFragment homeSearchFragment);
}
