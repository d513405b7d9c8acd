/*
 * Fills the four injected fields of DetailActivity from their providers: the add-to-favorites,
 * remove-from-favorites and recommend use cases, and the foreign mode repository. The constructor
 * and create only store the providers. injectMembers takes one value from each, in that order, and
 * assigns it through the matching static method. It is generic over the item type because the
 * fields belong to the shared base class, so one injector serves each detail subclass.
 */
package cz.o2.domobilu.activities;

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository;

import cz.o2.active.clean.domain.usecase.action.RecommendToFriendActionUseCase;
import cz.o2.active.clean.domain.usecase.action.favorites.AddToFavoritesActionUseCase;
import cz.o2.active.clean.domain.usecase.action.favorites.RemoveFromFavoritesActionUseCase;
import cz.o2.active.entities.Item;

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
public final class DetailActivity_MembersInjector<T extends Item> implements MembersInjector<DetailActivity<T>> {
  // Each provider is kept for the injector's lifetime and asked again on every injection.
  private final Provider<AddToFavoritesActionUseCase> addToFavoritesActionUseCaseProvider;

  private final Provider<RemoveFromFavoritesActionUseCase> removeFromFavoritesActionUseCaseProvider;

  private final Provider<RecommendToFriendActionUseCase> recommendToFriendActionUseCaseProvider;

  private final Provider<ForeignModeRepository> foreignModeRepositoryProvider;

  // The argument order is add, remove, recommend, foreign mode; create uses the same order.
  public DetailActivity_MembersInjector(Provider<AddToFavoritesActionUseCase> addToFavoritesActionUseCaseProvider, Provider<RemoveFromFavoritesActionUseCase> removeFromFavoritesActionUseCaseProvider, Provider<RecommendToFriendActionUseCase> recommendToFriendActionUseCaseProvider, Provider<ForeignModeRepository> foreignModeRepositoryProvider) {
    this.addToFavoritesActionUseCaseProvider = addToFavoritesActionUseCaseProvider;
    this.removeFromFavoritesActionUseCaseProvider = removeFromFavoritesActionUseCaseProvider;
    this.recommendToFriendActionUseCaseProvider = recommendToFriendActionUseCaseProvider;
    this.foreignModeRepositoryProvider = foreignModeRepositoryProvider;
  }

  // Static factory; the caller's context fixes T, and nothing here depends on it.
  public static <T extends Item> MembersInjector<DetailActivity<T>> create(Provider<AddToFavoritesActionUseCase> addToFavoritesActionUseCaseProvider, Provider<RemoveFromFavoritesActionUseCase> removeFromFavoritesActionUseCaseProvider, Provider<RecommendToFriendActionUseCase> recommendToFriendActionUseCaseProvider, Provider<ForeignModeRepository> foreignModeRepositoryProvider) {
    return new DetailActivity_MembersInjector<>(addToFavoritesActionUseCaseProvider, removeFromFavoritesActionUseCaseProvider, recommendToFriendActionUseCaseProvider, foreignModeRepositoryProvider);
  }

  @Override
  public void injectMembers(DetailActivity<T> instance) {
    // The assignments run in sequence. If a provider's get throws, the fields already set stay set
    // and the later ones stay unset.
    injectAddToFavoritesActionUseCase(instance, addToFavoritesActionUseCaseProvider.get());
    injectRemoveFromFavoritesActionUseCase(instance, removeFromFavoritesActionUseCaseProvider.get());
    injectRecommendToFriendActionUseCase(instance, recommendToFriendActionUseCaseProvider.get());
    // onCreateOptionsMenu dereferences this field, so it must be set before the menu is first
    // built.
    injectForeignModeRepository(instance, foreignModeRepositoryProvider.get());
  }

  @InjectedFieldSignature("cz.o2.domobilu.activities.DetailActivity.addToFavoritesActionUseCase")
  public static <T extends Item> void injectAddToFavoritesActionUseCase(
      DetailActivity<T> instance, AddToFavoritesActionUseCase addToFavoritesActionUseCase) {
    // Direct write; the field must stay visible to this package.
    instance.addToFavoritesActionUseCase = addToFavoritesActionUseCase;
  }

  @InjectedFieldSignature("cz.o2.domobilu.activities.DetailActivity.removeFromFavoritesActionUseCase")
  public static <T extends Item> void injectRemoveFromFavoritesActionUseCase(
      DetailActivity<T> instance, RemoveFromFavoritesActionUseCase removeFromFavoritesActionUseCase) {
    // Used by the remove-favorite menu action.
    instance.removeFromFavoritesActionUseCase = removeFromFavoritesActionUseCase;
  }

  @InjectedFieldSignature("cz.o2.domobilu.activities.DetailActivity.recommendToFriendActionUseCase")
  public static <T extends Item> void injectRecommendToFriendActionUseCase(
      DetailActivity<T> instance, RecommendToFriendActionUseCase recommendToFriendActionUseCase) {
    // Used by the share menu action.
    instance.recommendToFriendActionUseCase = recommendToFriendActionUseCase;
  }

  @InjectedFieldSignature("cz.o2.domobilu.activities.DetailActivity.foreignModeRepository")
  public static <T extends Item> void injectForeignModeRepository(DetailActivity<T> instance,
      ForeignModeRepository foreignModeRepository) {
    // Assigned last; it only affects which favorite actions the menu shows.
    instance.foreignModeRepository = foreignModeRepository;
  }
}
