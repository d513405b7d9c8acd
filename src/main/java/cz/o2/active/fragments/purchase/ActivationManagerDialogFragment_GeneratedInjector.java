/*
 * Declares the injection entry point on the fragment component, which
 * Hilt_ActivationManagerDialogFragment casts its component to in order to fill an
 * ActivationManagerDialogFragment's fields.
 */
package cz.o2.active.fragments.purchase;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ActivationManagerDialogFragment.class)
@GeneratedEntryPoint
public interface ActivationManagerDialogFragment_GeneratedInjector {
  void injectActivationManagerDialogFragment(ActivationManagerDialogFragment activationManagerDialogFragment);
}
