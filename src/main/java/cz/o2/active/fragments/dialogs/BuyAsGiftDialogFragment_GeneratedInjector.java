/*
 * Hilt entry point, installed in FragmentComponent, that injects members into
 * BuyAsGiftDialogFragment.
 */
package cz.o2.active.fragments.dialogs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BuyAsGiftDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BuyAsGiftDialogFragment_GeneratedInjector {
  /**
   * Hilt_BuyAsGiftDialogFragment.onAttach calls this after casting its component, guarded so it
   * runs once per instance.
   */
  void injectBuyAsGiftDialogFragment(BuyAsGiftDialogFragment fragment);
}
