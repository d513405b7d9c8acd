/*
 * Dagger members injector for HomeSearchActivity, whose injectMembers does nothing.
 */
package cz.o2.domobilu.activities;

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HomeSearchActivity_MembersInjector implements MembersInjector<HomeSearchActivity> {
  @Override
  public void injectMembers(HomeSearchActivity instance) {
    // Injection is done by the Hilt activity component.
  }

  @InjectedFieldSignature("cz.o2.domobilu.activities.HomeSearchActivity.foreignModeRepository")
  public static void injectForeignModeRepository(HomeSearchActivity instance,
      ForeignModeRepository foreignModeRepository) {
    // Assigns the field directly. This works because foreignModeRepository is package-private and
    // this class is in the same package.
    instance.foreignModeRepository = foreignModeRepository;
  }
}
