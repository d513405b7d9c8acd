/*
 * Assigns the BooksApi to a BookSectionActivity directly, relying on booksApi being
 * package-visible and on this class sharing that package.
 */
package cz.o2.active.activities.listing;

import cz.o2.domobilu.api.BooksApi;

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
public final class BookSectionActivity_MembersInjector {
  @InjectedFieldSignature("cz.o2.active.activities.listing.BookSectionActivity.booksApi")
  public static void injectBooksApi(BookSectionActivity instance, BooksApi booksApi) {
    instance.booksApi = booksApi;
  }
}
