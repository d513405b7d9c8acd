package cz.o2.domobilu.activities;

import cz.o2.domobilu.api.AudiobooksApi;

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
public final class AudiobookSearchActivity_MembersInjector implements MembersInjector<AudiobookSearchActivity> {
  // Writes the field directly, so audiobooksApi must stay non-private and keep its name and type.
  @InjectedFieldSignature
  public static void injectAudiobooksApi(AudiobookSearchActivity instance,
      AudiobooksApi audiobooksApi) {
    instance.audiobooksApi = audiobooksApi;
  }
}
