/*
 * Hilt entry point installed in the fragment component. Hilt_LoginTaskFragment casts its component
 * to this interface during attach and calls injectLoginTaskFragment to fill the fragment's
 * injected fields.
 */
package cz.o2.active.fragments.tasks;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LoginTaskFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginTaskFragment_GeneratedInjector {
  void injectLoginTaskFragment(LoginTaskFragment loginTaskFragment);
}
