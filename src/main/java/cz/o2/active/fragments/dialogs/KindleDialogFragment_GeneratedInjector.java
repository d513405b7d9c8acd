package cz.o2.active.fragments.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component; the base class casts its component to this to inject.
 */
@OriginatingElement(
    topLevelClass = KindleDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface KindleDialogFragment_GeneratedInjector {
  void injectKindleDialogFragment(KindleDialogFragment kindleDialogFragment);
}
