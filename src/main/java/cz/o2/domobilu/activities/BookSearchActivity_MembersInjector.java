/*
 * Fills the booksApi field of a BookSearchActivity from a Provider. injectMembers gets one
 * instance per call and assigns it through the static injectBooksApi, which can also be called
 * directly.
 */
package cz.o2.domobilu.activities;

import cz.o2.domobilu.api.BooksApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookSearchActivity_MembersInjector implements MembersInjector<BookSearchActivity> {
  private final Provider<BooksApi> booksApiProvider;

  public BookSearchActivity_MembersInjector(Provider<BooksApi> booksApiProvider) {
    this.booksApiProvider = booksApiProvider;
  }

  public static MembersInjector<BookSearchActivity> create(Provider<BooksApi> booksApiProvider) {
    return new BookSearchActivity_MembersInjector(booksApiProvider);
  }

  @Override
  public void injectMembers(BookSearchActivity instance) {
    // get() is called per injection; sharing depends on the provider.
    injectBooksApi(instance, booksApiProvider.get());
  }

  @InjectedFieldSignature("cz.o2.domobilu.activities.BookSearchActivity.booksApi")
  public static void injectBooksApi(BookSearchActivity instance, BooksApi booksApi) {
    // Direct field write, so booksApi must be visible to this package.
    instance.booksApi = booksApi;
  }
}
