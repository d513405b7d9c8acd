/*
 * Starts the audiobook download service with one of three intents for a single audiobook id,
 * chosen by action: 0 removes it through the standard media3 remove intent, 1 sends the custom
 * remove action, and any other value sends the custom stop action.
 */
package com.gardenex.audiobooks.player.data.manager

import android.content.Context

import androidx.media3.exoplayer.offline.DownloadService

import com.gardenex.audiobooks.player.data.extension.startServiceCompat
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadServiceIntentManager
import com.gardenex.audiobooks.player.service.AudiobookDownloadService

class RemoveDownloadAction(
    private val context: Context,
    private val audiobookId: String,
    private val action: Int
) : (Boolean) -> Unit {

    override fun invoke(foreground: Boolean) {
        // The foreground flag is passed both into each intent and to startServiceCompat.
        when (action) {
            0 -> {
                context.startServiceCompat(
                    DownloadService.buildRemoveDownloadIntent(context, AudiobookDownloadService::class.java, audiobookId, foreground),
                    foreground
                )
            }
            1 -> {
                context.startServiceCompat(
                    AudiobookDownloadServiceIntentManager.createIntent(
                        context,
                        "com.gardenex.audiobooks.player.domain.manager.ACTION_REMOVE_AUDIOBOOK",
                        foreground
                    ).apply {
                        // Custom actions carry the audiobook id under the media3 content-id key
                        // instead of a typed argument.
                        putExtra(DownloadService.KEY_CONTENT_ID, audiobookId)
                    },
                    foreground
                )
            }
            else -> {
                context.startServiceCompat(
                    AudiobookDownloadServiceIntentManager.createIntent(
                        context,
                        "com.gardenex.audiobooks.player.domain.manager.ACTION_STOP_AUDIOBOOK_DOWNLOAD",
                        foreground
                    ).apply {
                        putExtra(DownloadService.KEY_CONTENT_ID, audiobookId)
                    },
                    foreground
                )
            }
        }
    }
}
