/*
 * Entry point installed in FragmentComponent. Hilt_RedeemVoucherDialog casts its component to this
 * type in onAttach to inject RedeemVoucherDialog.
 */
package cz.o2.active.fragments.voucher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RedeemVoucherDialog.class
)
@GeneratedEntryPoint
public interface RedeemVoucherDialog_GeneratedInjector {
  void injectRedeemVoucherDialog(RedeemVoucherDialog redeemVoucherDialog);
}
