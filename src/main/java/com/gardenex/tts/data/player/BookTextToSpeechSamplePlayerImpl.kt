/*
 * Plays a short sample sentence in the requested language, with a chosen voice and speech rate, on
 * the engine held by TextToSpeechFactory. Creating the player starts the factory's initialization.
 * playSample and release both return early until the factory's state is Success. playSample also
 * checks the mediator's shared player state and does nothing while it is Preparing or Speaking.
 * Otherwise it resolves the sample text, looks up the voice, configures the engine and speaks.
 */
package com.gardenex.tts.data.player

import android.content.Context
import android.speech.tts.TextToSpeech
import com.gardenex.kit.common.model.locale.LocaleLanguage
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.tts.data.mapper.toSpeechRate
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.manager.model.InitializationState
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import com.gardenex.tts.domain.player.BookTextToSpeechSamplePlayer
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/**
 * Implementation of player that only plays a sample text to demonstrate speech.
 */
internal class BookTextToSpeechSamplePlayerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val mediator: BookTextToSpeechMediator,
    private val textToSpeechFactory: TextToSpeechFactory
) : BookTextToSpeechSamplePlayer {

    /**
     * Initialization starts as soon as the player is created, and every public call here does
     * nothing until it reports Success.
     */
    init {
        textToSpeechFactory.initialize()
    }

    override fun playSample(locale: Locale, voiceId: String, rate: TextToSpeechSpeechRate) {
        if (textToSpeechFactory.initializationState.value !is InitializationState.Success) return

        // A sample is not started while book speech is being prepared or spoken, because the
        // QUEUE_FLUSH speak below would drop whatever the engine has queued.
        if (mediator.playerState.value is TextToSpeechPlayerState.Preparing ||
            mediator.playerState.value is TextToSpeechPlayerState.Speaking
        ) return

        // Sample text resource for each supported language; other languages play nothing
        val text = when (locale.language) {
            LocaleLanguage.czech -> StringDesc.ofResource(2132083786)
            LocaleLanguage.dutch -> StringDesc.ofResource(2132083793)
            LocaleLanguage.english -> StringDesc.ofResource(2132083788)
            LocaleLanguage.french -> StringDesc.ofResource(2132083790)
            LocaleLanguage.german -> StringDesc.ofResource(2132083787)
            LocaleLanguage.hungarian -> StringDesc.ofResource(2132083791)
            LocaleLanguage.chinese -> StringDesc.ofResource(2132083797)
            LocaleLanguage.italian -> StringDesc.ofResource(2132083792)
            LocaleLanguage.polish -> StringDesc.ofResource(2132083794)
            LocaleLanguage.russian -> StringDesc.ofResource(2132083795)
            LocaleLanguage.slovak -> StringDesc.ofResource(2132083796)
            LocaleLanguage.spanish -> StringDesc.ofResource(2132083789)
            else -> null
        }?.resolveInContext(context) ?: return

        // An unknown voiceId ends the call silently, before the engine is touched.
        val voice = textToSpeechFactory.findVoice(voiceId) ?: return

        // Language, voice and rate are set on the shared engine before speak so this utterance
        // uses them, and setVoice comes after setLanguage so the chosen voice is the last setting
        // applied.
        val textToSpeech = textToSpeechFactory.getTextToSpeech()
        textToSpeech.setLanguage(locale)
        textToSpeech.setVoice(voice)
        textToSpeech.setSpeechRate(rate.toSpeechRate(context))
        // QUEUE_FLUSH replaces any queued speech with the sample, and the fixed UTTERANCE_ID tags
        // the request.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID)
    }

    override fun release() {
        // Release is skipped unless initialization succeeded, so a start that failed or has not
        // finished is not released here.
        if (textToSpeechFactory.initializationState.value !is InitializationState.Success) return

        textToSpeechFactory.release()
    }
}
