/*
 * Fills the reviewRepository field of a BookDetailActivity from a Provider. The constructor and
 * create only keep the provider. injectMembers obtains one repository per call and passes it to
 * the static injectReviewRepository, which assigns it and can also be called directly.
 */
package cz.o2.domobilu.activities;

import cz.o2.active.clean.review.domain.DeprecatedReviewRepository;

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
public final class BookDetailActivity_MembersInjector implements MembersInjector<BookDetailActivity> {
  private final Provider<DeprecatedReviewRepository> reviewRepositoryProvider;

  public BookDetailActivity_MembersInjector(Provider<DeprecatedReviewRepository> reviewRepositoryProvider) {
    this.reviewRepositoryProvider = reviewRepositoryProvider;
  }

  public static MembersInjector<BookDetailActivity> create(Provider<DeprecatedReviewRepository> reviewRepositoryProvider) {
    return new BookDetailActivity_MembersInjector(reviewRepositoryProvider);
  }

  @Override
  public void injectMembers(BookDetailActivity instance) {
    // Provider.get() runs each time an activity is injected; whether instances are shared is
    // decided by the binding behind the provider.
    injectReviewRepository(instance, reviewRepositoryProvider.get());
  }

  @InjectedFieldSignature("cz.o2.domobilu.activities.BookDetailActivity.reviewRepository")
  public static void injectReviewRepository(BookDetailActivity instance, DeprecatedReviewRepository reviewRepository) {
    // Writes the field directly, which requires reviewRepository to be accessible from this
    // package.
    instance.reviewRepository = reviewRepository;
  }
}
