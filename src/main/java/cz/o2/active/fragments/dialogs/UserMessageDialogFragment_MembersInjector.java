/*
 * Dagger members injector for UserMessageDialogFragment. Each static method assigns one dependency
 * to the matching field of the given instance, and its InjectedFieldSignature annotation names
 * that field by its full path. The five methods cover adobeApi, deepLinksHandler, messagesApi,
 * userManager and userRepository. The injectMembers override has an empty body, so calling it
 * alone sets none of these fields.
 */
package cz.o2.active.fragments.dialogs;

import cz.o2.active.api.AdobeApi;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.domain.repository.user.UserRepository;
import cz.o2.active.tools.DeepLinksHandler;
import cz.o2.domobilu.api.MessagesApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserMessageDialogFragment_MembersInjector implements MembersInjector<UserMessageDialogFragment> {
  @Override
  public void injectMembers(UserMessageDialogFragment instance) {
  }

  // The fragment's injected fields are package-private, so this class, in the same package, can
  // assign them directly; a null argument simply stores null.
  @InjectedFieldSignature("cz.o2.active.fragments.dialogs.UserMessageDialogFragment.adobeApi")
  public static void injectAdobeApi(UserMessageDialogFragment instance, AdobeApi adobeApi) {
    instance.adobeApi = adobeApi;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.dialogs.UserMessageDialogFragment.deepLinksHandler")
  public static void injectDeepLinksHandler(UserMessageDialogFragment instance,
      DeepLinksHandler deepLinksHandler) {
    instance.deepLinksHandler = deepLinksHandler;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.dialogs.UserMessageDialogFragment.messagesApi")
  public static void injectMessagesApi(UserMessageDialogFragment instance, MessagesApi messagesApi) {
    instance.messagesApi = messagesApi;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.dialogs.UserMessageDialogFragment.userManager")
  public static void injectUserManager(UserMessageDialogFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.dialogs.UserMessageDialogFragment.userRepository")
  public static void injectUserRepository(UserMessageDialogFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
