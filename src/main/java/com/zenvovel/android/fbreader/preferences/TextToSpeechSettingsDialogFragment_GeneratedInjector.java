/*
 * Hilt entry point installed in the fragment component, through which the dependency container
 * injects a TextToSpeechSettingsDialogFragment.
 */
package com.zenvovel.android.fbreader.preferences;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TextToSpeechSettingsDialogFragment.class
)
@GeneratedEntryPoint
public interface TextToSpeechSettingsDialogFragment_GeneratedInjector {
  /**
   * Hilt calls this to fill the fragment's injected fields.
   */
  void injectTextToSpeechSettingsDialogFragment(TextToSpeechSettingsDialogFragment textToSpeechSettingsDialogFragment);
}
