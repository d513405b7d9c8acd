/*
 * Dagger members injector for UserWaitingTaskFragment; its injectMembers body is empty, so
 * applying it leaves every field of the instance unchanged.
 */
package cz.o2.active.fragments.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserWaitingTaskFragment_MembersInjector implements MembersInjector<UserWaitingTaskFragment> {
  @Override
  public void injectMembers(UserWaitingTaskFragment instance) {
  }
}
