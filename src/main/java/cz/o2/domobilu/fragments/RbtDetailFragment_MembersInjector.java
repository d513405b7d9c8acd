/*
 * Dagger members injector that sets two fields on an existing RbtDetailFragment: the sample media
 * controller provider and the sample player controller. It holds one Provider per field, passed to
 * the constructor or the create factory. injectMembers asks each provider for a value and hands it
 * to the matching static setter, first the media controller provider, then the player controller.
 * The static setters write straight into the fragment's fields, so those fields must be reachable
 * from this package, and each InjectedFieldSignature annotation records which field its setter
 * fills.
 */
package cz.o2.domobilu.fragments;

import com.gardenex.audiobooks.player.data.provider.AudiobookSamplePlayerMediaControllerProvider;
import com.gardenex.audiobooks.player.domain.AudiobookSamplePlayerController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RbtDetailFragment_MembersInjector implements MembersInjector<RbtDetailFragment> {
  private final Provider<AudiobookSamplePlayerMediaControllerProvider> sampleMediaControllerProviderProvider;

  private final Provider<AudiobookSamplePlayerController> samplePlayerControllerProvider;

  public RbtDetailFragment_MembersInjector(Provider<AudiobookSamplePlayerMediaControllerProvider> sampleMediaControllerProviderProvider, Provider<AudiobookSamplePlayerController> samplePlayerControllerProvider) {
    this.sampleMediaControllerProviderProvider = sampleMediaControllerProviderProvider;
    this.samplePlayerControllerProvider = samplePlayerControllerProvider;
  }

  public static MembersInjector<RbtDetailFragment> create(Provider<AudiobookSamplePlayerMediaControllerProvider> sampleMediaControllerProviderProvider, Provider<AudiobookSamplePlayerController> samplePlayerControllerProvider) {
    return new RbtDetailFragment_MembersInjector(sampleMediaControllerProviderProvider, samplePlayerControllerProvider);
  }

  @Override
  public void injectMembers(RbtDetailFragment instance) {
    // get() is called on every injection, so whether fragments share one instance depends on how
    // the provider is scoped.
    injectSampleMediaControllerProvider(instance, sampleMediaControllerProviderProvider.get());
    injectSamplePlayerController(instance, samplePlayerControllerProvider.get());
  }

  @InjectedFieldSignature("cz.o2.domobilu.fragments.RbtDetailFragment.sampleMediaControllerProvider")
  public static void injectSampleMediaControllerProvider(RbtDetailFragment instance,
      AudiobookSamplePlayerMediaControllerProvider sampleMediaControllerProvider) {
    instance.sampleMediaControllerProvider = sampleMediaControllerProvider;
  }

  @InjectedFieldSignature("cz.o2.domobilu.fragments.RbtDetailFragment.samplePlayerController")
  public static void injectSamplePlayerController(RbtDetailFragment instance,
      AudiobookSamplePlayerController samplePlayerController) {
    instance.samplePlayerController = samplePlayerController;
  }
}
