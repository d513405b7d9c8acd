package cz.o2.domobilu.fragments;

import com.gardenex.audiobooks.player.data.provider.AudiobookSamplePlayerMediaControllerProvider;
import com.gardenex.audiobooks.player.domain.AudiobookSamplePlayerController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RbtDetailFragment_MembersInjector implements MembersInjector<RbtDetailFragment> {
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
