/*
 * Sets the BooksApi on a BookCollectionActivity by plain field assignment, which compiles only
 * because booksApi has package access and this class lives in the same package.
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
public final class BookCollectionActivity_MembersInjector {
  @InjectedFieldSignature("cz.o2.active.activities.listing.BookCollectionActivity.booksApi")
  public static void injectBooksApi(BookCollectionActivity instance, BooksApi booksApi) {
    instance.booksApi = booksApi;
  }
}
