package cz.o2.domobilu.activities;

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
public final class BookSearchActivity_MembersInjector implements MembersInjector<BookSearchActivity> {
  // Writes the field directly, so booksApi must stay non-private and keep its name and type.
  @InjectedFieldSignature
  public static void injectBooksApi(BookSearchActivity instance, BooksApi booksApi) {
    instance.booksApi = booksApi;
  }
}
