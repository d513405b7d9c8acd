/*
 * Entry point in FragmentComponent. Hilt_VoucherDialogFragment casts its component to this type in
 * onAttach to inject VoucherDialogFragment's fields.
 */
package cz.o2.active.fragments.voucher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = VoucherDialogFragment.class
)
@GeneratedEntryPoint
public interface VoucherDialogFragment_GeneratedInjector {
  void injectVoucherDialogFragment(VoucherDialogFragment voucherDialogFragment);
}
