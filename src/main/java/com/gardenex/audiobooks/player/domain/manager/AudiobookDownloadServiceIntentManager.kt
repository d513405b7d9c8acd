package com.gardenex.audiobooks.player.domain.manager

import android.content.Context
import android.content.Intent
import androidx.annotation.OptIn
import com.gardenex.audiobooks.player.service.AudiobookDownloadService

/**
 * Manages creation and handling of intents related to audiobook download services.
 */
@OptIn
interface AudiobookDownloadServiceIntentManager {

    /**
     * Kept in the companion so an Intent can be built without an instance of this interface.
     */
    companion object {

        /**
         * Creates an Intent to start the audiobook download service with a specific action.
         *
         * @param context The application or activity context used to create the Intent.
         * @param action The action string to be set on the Intent.
         * @param foreground Value stored in the "foreground" extra of the Intent.
         * @return An Intent targeting AudiobookDownloadService with the provided action.
         */
        fun createIntent(context: Context, action: String, foreground: Boolean): Intent {
            // The explicit component targets AudiobookDownloadService directly. The "foreground"
            // key is a bare string, so whatever reads the extra must use exactly the same key.
            return Intent(context, AudiobookDownloadService::class.java)
                    .setAction(action)
                    .putExtra("foreground", foreground)
        }
    }

    /**
     * Determines whether the given Intent is a download service intent.
     *
     * @param intent The Intent to check, which may be null.
     * @return True if the Intent corresponds to the download service, false otherwise.
     */
    fun isDownloadIntent(intent: Intent?): Boolean
}
