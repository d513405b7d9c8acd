/*
 * Hilt entry point whose inject method the base receiver calls on the cast component to fill a
 * LocaleChangedBroadcastReceiver's fields.
 */
package com.gardenex.kit.common.data.locale.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LocaleChangedBroadcastReceiver.class)
@GeneratedEntryPoint
@InstallIn({})
public interface LocaleChangedBroadcastReceiver_GeneratedInjector {
    void inject(LocaleChangedBroadcastReceiver localeChangedBroadcastReceiver);
}
