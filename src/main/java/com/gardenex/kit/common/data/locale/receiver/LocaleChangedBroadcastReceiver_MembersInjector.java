/*
 * Dagger members injector for LocaleChangedBroadcastReceiver; injectMembers does no work and
 * leaves the receiver it is passed unchanged.
 */
package com.gardenex.kit.common.data.locale.receiver;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LocaleChangedBroadcastReceiver_MembersInjector implements MembersInjector<LocaleChangedBroadcastReceiver> {
    @Override
    public void injectMembers(LocaleChangedBroadcastReceiver localeChangedBroadcastReceiver) {
    }
}
