/*
 * Hilt entry point in the fragment component; Hilt_TvMyAccountFragment casts its generated
 * component to this type and calls injectFragment once, guarded by its injected flag.
 */
package cz.o2.active.clean.tv.presentation.myaccount;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = TvMyAccountFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TvMyAccountFragment_GeneratedInjector {
    void injectFragment(TvMyAccountFragment tvMyAccountFragment);
}
