/*
 * Entry point in the fragment component; Hilt_ClubDeactivationDialogFragment casts its component
 * to this type and calls injectClubDeactivationDialogFragment once, on first attach, to fill the
 * fragment's injected members.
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
    topLevelClass = ClubDeactivationDialogFragment.class
)
public interface ClubDeactivationDialogFragment_GeneratedInjector {
  void injectClubDeactivationDialogFragment(ClubDeactivationDialogFragment unusedClubDeactivationDialogFragment);
}
