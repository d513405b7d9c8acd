/*
 * Dagger members injector for MyLibraryActivity whose injectMembers has an empty body, so it
 * leaves the instance unchanged.
 */
package cz.o2.active.clean.presentation.library;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MyLibraryActivity_MembersInjector implements MembersInjector<MyLibraryActivity> {

  @Override
  public void injectMembers(MyLibraryActivity instance) {
  }
}
