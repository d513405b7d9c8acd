/*
 * Dagger members injector for O2Application whose injectMembers leaves the given instance
 * unchanged and sets no fields.
 */
package cz.o2.domobilu.application;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class O2Application_MembersInjector implements MembersInjector<O2Application> {
  @Override
  public void injectMembers(O2Application instance) {
  }
}
