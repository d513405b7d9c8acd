/*
 * Assigns each of the three injected fields of AbstractListingFragment on a given instance, one
 * static method per field. Every method only stores the passed value in the matching field and
 * does nothing else, so the fragment sees these dependencies only after the methods have been
 * called.
 */
package cz.o2.active.fragments.listing;

import cz.o2.active.application.UserManager;
import cz.o2.active.entities.ItemInterface;
import cz.o2.active.tools.DeepLinksHandler;
import cz.o2.domobilu.api.MessagesApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AbstractListingFragment_MembersInjector<T extends ItemInterface> {

  @InjectedFieldSignature("cz.o2.active.fragments.listing.AbstractListingFragment.deepLinksHandler")
  public static <T extends ItemInterface> void injectDeepLinksHandler(
      AbstractListingFragment<T> instance, DeepLinksHandler deepLinksHandler) {
    instance.deepLinksHandler = deepLinksHandler;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.listing.AbstractListingFragment.messagesApi")
  public static <T extends ItemInterface> void injectMessagesApi(
      AbstractListingFragment<T> instance, MessagesApi messagesApi) {
    instance.messagesApi = messagesApi;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.listing.AbstractListingFragment.userManager")
  public static <T extends ItemInterface> void injectUserManager(
      AbstractListingFragment<T> instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
