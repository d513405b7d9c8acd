/*
 * Declares the utterance identifier string that the sample player passes to each TextToSpeech
 * speak call.
 */
package com.gardenex.tts.data.player

internal const val UTTERANCE_ID = "utteranceId"
