/*
 * Dagger MembersInjector for BookDetailFragment. Because injectMembers neither reads nor changes
 * the instance it is given, this injector places no rule on that argument, not even a non-null
 * check.
 */
package cz.o2.active.clean.ebook.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookDetailFragment_MembersInjector implements MembersInjector<BookDetailFragment> {

  @Override
  public void injectMembers(BookDetailFragment instance) {
    // Nothing to inject.
  }
}
