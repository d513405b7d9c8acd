/*
 * Fills the reviewRepository field of an AudiobookDetailActivity from a Provider. The constructor
 * and create only store the provider. injectMembers asks it for one instance per call and passes
 * that instance to the static injectReviewRepository, which does the assignment. The static method
 * can also be called on its own with an instance that is already built.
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
public final class AudiobookDetailActivity_MembersInjector implements MembersInjector<AudiobookDetailActivity> {
  private final Provider<DeprecatedReviewRepository> reviewRepositoryProvider;

  public AudiobookDetailActivity_MembersInjector(Provider<DeprecatedReviewRepository> reviewRepositoryProvider) {
    this.reviewRepositoryProvider = reviewRepositoryProvider;
  }

  public static MembersInjector<AudiobookDetailActivity> create(Provider<DeprecatedReviewRepository> reviewRepositoryProvider) {
    return new AudiobookDetailActivity_MembersInjector(reviewRepositoryProvider);
  }

  @Override
  public void injectMembers(AudiobookDetailActivity instance) {
    // get() is called on every injection, so whether two activities share one repository is
    // decided by the provider's binding, not here.
    injectReviewRepository(instance, reviewRepositoryProvider.get());
  }

  @InjectedFieldSignature("cz.o2.domobilu.activities.AudiobookDetailActivity.reviewRepository")
  public static void injectReviewRepository(AudiobookDetailActivity instance, DeprecatedReviewRepository reviewRepository) {
    // Plain field write from another class, so reviewRepository must stay visible to this package.
    instance.reviewRepository = reviewRepository;
  }
}
