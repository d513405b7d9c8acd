package com.gardenex.audiobooks.player.domain.model

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

/**
 * Playback speeds offered by the audiobook player; [value] is the Media3 speed factor.
 */
enum class AudiobookPlayerPlaybackSpeed(val value: Float) {
    SPEED_0_5(0.5f),
    SPEED_0_8(0.8f),
    SPEED_NORMAL(1.0f),
    SPEED_1_3(1.3f),
    SPEED_1_5(1.5f),
    SPEED_2_0(2.0f);

    val label: StringDesc
        get() = StringDesc.ofText(value.toString())

    companion object {
        val all: List<AudiobookPlayerPlaybackSpeed> = entries
    }
}
