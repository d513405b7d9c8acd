/*
 * Dagger members injector for MyAccountActivity whose injectMembers does nothing.
 */
package cz.o2.domobilu.activities;

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  @Override
  public void injectMembers(MyAccountActivity instance) {
    // Injection is done by the Hilt activity component.
  }

  @InjectedFieldSignature("cz.o2.domobilu.activities.MyAccountActivity.foreignModeRepository")
  public static void injectForeignModeRepository(MyAccountActivity instance,
      ForeignModeRepository foreignModeRepository) {
    // Assigns the field directly, so the field must stay visible from this package. The name must
    // also match the annotation's signature.
    instance.foreignModeRepository = foreignModeRepository;
  }
}
