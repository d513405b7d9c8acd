/*
 * Declares the member-injection call, installed in the fragment component, that fills
 * ClubDeactivationTaskFragment's injected userApi field.
 */
package cz.o2.active.fragments.club;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point for Dagger components in this fragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ClubDeactivationTaskFragment.class
)
public interface ClubDeactivationTaskFragment_GeneratedInjector {
  void injectClubDeactivationTaskFragment(ClubDeactivationTaskFragment unusedClubDeactivationTaskFragment);
}
