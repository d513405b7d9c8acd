/*
 * MembersInjector for RedeemVoucherTaskFragment. injectMembers has an empty body, so it leaves the
 * instance unchanged.
 */
package cz.o2.active.fragments.voucher;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RedeemVoucherTaskFragment_MembersInjector implements MembersInjector<RedeemVoucherTaskFragment> {

  @Override
  public void injectMembers(RedeemVoucherTaskFragment instance) {
  }
}
