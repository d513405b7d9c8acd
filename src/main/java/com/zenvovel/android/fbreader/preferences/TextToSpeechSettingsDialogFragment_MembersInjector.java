/*
 * Dagger members injector for TextToSpeechSettingsDialogFragment; its injectMembers sets nothing
 * on the instance.
 */
package com.zenvovel.android.fbreader.preferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TextToSpeechSettingsDialogFragment_MembersInjector implements MembersInjector<TextToSpeechSettingsDialogFragment> {
  @Override
  public void injectMembers(TextToSpeechSettingsDialogFragment instance) {
  }
}
