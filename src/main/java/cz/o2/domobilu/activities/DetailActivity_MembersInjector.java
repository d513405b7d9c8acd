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

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailActivity_MembersInjector<T extends Item> implements MembersInjector<DetailActivity<T>> {
  // Sets the use case that the add-favorite menu action calls.
  @InjectedFieldSignature
  public static <T extends Item> void injectAddToFavoritesActionUseCase(
      DetailActivity<T> instance, AddToFavoritesActionUseCase addToFavoritesActionUseCase) {
    instance.addToFavoritesActionUseCase = addToFavoritesActionUseCase;
  }

  // Sets the use case that the remove-favorite menu action calls.
  @InjectedFieldSignature
  public static <T extends Item> void injectRemoveFromFavoritesActionUseCase(
      DetailActivity<T> instance, RemoveFromFavoritesActionUseCase removeFromFavoritesActionUseCase) {
    instance.removeFromFavoritesActionUseCase = removeFromFavoritesActionUseCase;
  }

  // Sets the use case that the share menu action calls.
  @InjectedFieldSignature
  public static <T extends Item> void injectRecommendToFriendActionUseCase(
      DetailActivity<T> instance, RecommendToFriendActionUseCase recommendToFriendActionUseCase) {
    instance.recommendToFriendActionUseCase = recommendToFriendActionUseCase;
  }

  // Sets the repository whose foreign-mode state hides both favorite actions.
  @InjectedFieldSignature
  public static <T extends Item> void injectForeignModeRepository(DetailActivity<T> instance,
      ForeignModeRepository foreignModeRepository) {
    instance.foreignModeRepository = foreignModeRepository;
  }
}
