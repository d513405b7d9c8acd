/*
 * Sets audiobooksApi on the section activity by direct field assignment, so that field must not be
 * private; the annotation names the field this method fills.
 */
package cz.o2.active.activities.listing;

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
public final class AudiobookSectionActivity_MembersInjector {
  @InjectedFieldSignature("cz.o2.active.activities.listing.AudiobookSectionActivity.audiobooksApi")
  public static void injectAudiobooksApi(AudiobookSectionActivity instance,
      AudiobooksApi audiobooksApi) {
    instance.audiobooksApi = audiobooksApi;
  }
}
