/*
 * Fills the audiobooksApi field of an AudiobookSearchActivity from a Provider. create wraps the
 * provider in a new injector. injectMembers takes one instance per call and assigns it through the
 * static injectAudiobooksApi, which callers may also use directly.
 */
package cz.o2.domobilu.activities;

import cz.o2.domobilu.api.AudiobooksApi;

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
public final class AudiobookSearchActivity_MembersInjector implements MembersInjector<AudiobookSearchActivity> {
  private final Provider<AudiobooksApi> audiobooksApiProvider;

  public AudiobookSearchActivity_MembersInjector(Provider<AudiobooksApi> audiobooksApiProvider) {
    this.audiobooksApiProvider = audiobooksApiProvider;
  }

  public static MembersInjector<AudiobookSearchActivity> create(Provider<AudiobooksApi> audiobooksApiProvider) {
    return new AudiobookSearchActivity_MembersInjector(audiobooksApiProvider);
  }

  @Override
  public void injectMembers(AudiobookSearchActivity instance) {
    // A fresh get() on each injection; whether the instance is shared is up to the provider.
    injectAudiobooksApi(instance, audiobooksApiProvider.get());
  }

  @InjectedFieldSignature("cz.o2.domobilu.activities.AudiobookSearchActivity.audiobooksApi")
  public static void injectAudiobooksApi(AudiobookSearchActivity instance,
      AudiobooksApi audiobooksApi) {
    // Direct assignment, so the audiobooksApi field must remain non-private and in this package.
    instance.audiobooksApi = audiobooksApi;
  }
}
