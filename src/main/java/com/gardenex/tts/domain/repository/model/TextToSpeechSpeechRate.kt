package com.gardenex.tts.domain.repository.model

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Speech rates offered for reading aloud; [speedFactor] is the TextToSpeech rate (1.0 is normal).
 * RATE_SYSTEM follows the rate set in the system text-to-speech settings.
 */
@Serializable
enum class TextToSpeechSpeechRate(val speedFactor: Float) {
    @SerialName("rate_0_7")
    RATE_0_7(0.7f),

    @SerialName("rate_1_0")
    RATE_NORMAL(1.0f),

    @SerialName("rate_1_2")
    RATE_1_2(1.2f),

    @SerialName("rate_1_3")
    RATE_1_3(1.3f),

    @SerialName("rate_1_5")
    RATE_1_5(1.5f),

    @SerialName("rate_1_7")
    RATE_1_7(1.7f),

    @SerialName("rate_system")
    RATE_SYSTEM(1.0f);

    val label: StringDesc
        get() = StringDesc.ofText("${speedFactor}x")

    companion object {
        val allRates: List<TextToSpeechSpeechRate> = entries
    }
}
