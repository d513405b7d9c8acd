/*
 * Dagger members injector for MessagingService. Each static method assigns one dependency straight
 * to one field of the given instance, and the @InjectedFieldSignature annotation records which
 * field that method writes.
 */
package cz.o2.active.services;

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;
import com.gardenex.kit.common.domain.provider.AnalyticsProvider;

import cz.o2.active.clean.tv.domain.helper.AfterPurchaseHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  public MessagingService_MembersInjector() {
  }

  // No dependency sources are held here; injection goes through the static methods below.
  @Override
  public void injectMembers(MessagingService instance) {
    // A call through the MembersInjector interface fails with UnsupportedOperationException and
    // injects nothing.
    throw new UnsupportedOperationException();
  }

  @InjectedFieldSignature("cz.o2.active.services.MessagingService.afterPurchaseHelper")
  public static void injectAfterPurchaseHelper(MessagingService instance,
      AfterPurchaseHelper afterPurchaseHelper) {
    // The field is written directly, so Java needs it to be non-private and reachable from this
    // package. A null argument is stored as it is.
    instance.afterPurchaseHelper = afterPurchaseHelper;
  }

  @InjectedFieldSignature("cz.o2.active.services.MessagingService.analyticsProvider")
  public static void injectAnalyticsProvider(MessagingService instance,
      AnalyticsProvider analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  @InjectedFieldSignature("cz.o2.active.services.MessagingService.foreignModeRepository")
  public static void injectForeignModeRepository(MessagingService instance,
      ForeignModeRepository foreignModeRepository) {
    instance.foreignModeRepository = foreignModeRepository;
  }
}
