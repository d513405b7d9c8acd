/*
 * Static setters used to inject BaseDialogFragment. Each one writes one dependency, either a
 * UserManager or a UserRepository, straight into the matching field of the given instance.
 */
package cz.o2.active.dialogs;

import cz.o2.active.application.UserManager;
import cz.o2.active.clean.domain.repository.user.UserRepository;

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
public final class BaseDialogFragment_MembersInjector {
  // The annotation records the fully qualified field that this setter fills.
  @InjectedFieldSignature("cz.o2.active.dialogs.BaseDialogFragment.userManager")
  public static void injectUserManager(BaseDialogFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("cz.o2.active.dialogs.BaseDialogFragment.userRepository")
  public static void injectUserRepository(BaseDialogFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
