/*
 * Hilt entry point installed in the fragment component. Hilt_HomeForeignFragment casts the
 * generated component to it to inject a HomeForeignFragment.
 */
package cz.o2.domobilu.fragments.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HomeForeignFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HomeForeignFragment_GeneratedInjector
{
	void injectHomeForeignFragment(HomeForeignFragment val);
}
