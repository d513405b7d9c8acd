/*
 * Hilt entry point installed in the singleton component; the Hilt receiver base class casts its
 * component to this interface and calls injectReceiver to fill the receiver's members.
 */
package com.gardenex.audiobooks.player.data.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookPlayerMediaButtonReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AudiobookPlayerMediaButtonReceiver_GeneratedInjector {
  void injectReceiver(AudiobookPlayerMediaButtonReceiver arg0);
}
