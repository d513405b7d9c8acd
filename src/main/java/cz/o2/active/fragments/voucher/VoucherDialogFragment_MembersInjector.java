/*
 * MembersInjector for VoucherDialogFragment. Its injectMembers body is empty, and the static
 * helper writes the deepLinksHandler field directly.
 */
package cz.o2.active.fragments.voucher;

import cz.o2.active.tools.DeepLinksHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class VoucherDialogFragment_MembersInjector implements MembersInjector<VoucherDialogFragment> {

  @Override
  public void injectMembers(VoucherDialogFragment instance) {
  }

  @InjectedFieldSignature("cz.o2.active.fragments.voucher.VoucherDialogFragment.deepLinksHandler")
  public static void injectDeepLinksHandler(VoucherDialogFragment instance, DeepLinksHandler deepLinksHandler) {
    instance.deepLinksHandler = deepLinksHandler;
  }
}
