package com.gardenex.tts.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * ServiceComponent implements this. Hilt_TextToSpeechBookPlayerService casts its component to it
 * in onCreate to inject itself.
 */
@OriginatingElement(
    topLevelClass = TextToSpeechBookPlayerService.class
)
@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
public interface TextToSpeechBookPlayerService_GeneratedInjector {
  void injectTextToSpeechBookPlayerService(TextToSpeechBookPlayerService textToSpeechBookPlayerService);
}
