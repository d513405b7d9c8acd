/*
 * Registers AudiobookModule with Hilt in SingletonComponent, so its bindings belong to the
 * application-wide singleton graph.
 */
package cz.o2.active.clean.audiobook;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = AudiobookModule.class
)
@InstallIn(SingletonComponent.class)
@dagger.Module
public final class HiltWrapper_AudiobookModule {
}
