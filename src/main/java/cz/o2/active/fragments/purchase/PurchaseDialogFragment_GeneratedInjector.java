/*
 * Declares the fragment component's entry point that Hilt_PurchaseDialogFragment casts its
 * component to in order to inject a PurchaseDialogFragment.
 */
package cz.o2.active.fragments.purchase;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = PurchaseDialogFragment.class)
@GeneratedEntryPoint
public interface PurchaseDialogFragment_GeneratedInjector {
  void injectPurchaseDialogFragment(PurchaseDialogFragment purchaseDialogFragment);
}
