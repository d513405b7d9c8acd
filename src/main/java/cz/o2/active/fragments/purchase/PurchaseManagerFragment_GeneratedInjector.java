/*
 * Declares the fragment component's entry point that Hilt_PurchaseManagerFragment casts its
 * component to in order to inject a PurchaseManagerFragment's fields.
 */
package cz.o2.active.fragments.purchase;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = PurchaseManagerFragment.class)
@GeneratedEntryPoint
public interface PurchaseManagerFragment_GeneratedInjector {
  void injectPurchaseManagerFragment(PurchaseManagerFragment purchaseManagerFragment);
}
