/*
 * Members injector for the collapsed player fragment; its injectMembers body is empty, so calling
 * it changes nothing on the instance.
 */
package com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AudiobookCollapsedPlayerFragment_MembersInjector implements MembersInjector<AudiobookCollapsedPlayerFragment> {

    @Override
    public void injectMembers(AudiobookCollapsedPlayerFragment instance) {
    }
}
