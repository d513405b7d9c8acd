/*
 * Keeps the media session's launch activity pointed at a deep link for the audiobook the composite
 * player is on. An events adapter created once per instance is added to the player by execute and
 * removed by release. This lets release detach exactly the listener that execute attached. Each
 * time the adapter reports an audiobook id, the lambda looks up that book's data and sets the
 * resulting pending intent as the session activity.
 */
package com.gardenex.audiobooks.player.data.event

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaLibraryService
import com.gardenex.audiobooks.player.data.adapter.AudiobookPlayerEventsListenerAdapter
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.event.AudiobookPlayerContentIntentEventExecutor
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.kit.common.extension.createDeepLinkPendingIntent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@OptIn(UnstableApi::class)
class AudiobookPlayerContentIntentEventExecutorImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val player: AudiobookCompositePlayer,
    private val dataProvider: AudiobookPlayerDataProvider,
    private val mediaLibrarySession: MediaLibraryService.MediaLibrarySession,
) : AudiobookPlayerContentIntentEventExecutor {

    /**
     * The first and last lambdas are empty, so those adapter callbacks do nothing here.
     */
    private val eventsListenerAdapter: AudiobookPlayerEventsListenerAdapter = AudiobookPlayerEventsListenerAdapter(
        {},
        player,
        { audiobookId: AudiobookId? ->
            // Point the session activity at the audiobook that is now playing
            audiobookId?.value?.let {
                // A null id or value skips the update, so the session keeps whichever activity was
                // set before.
                context.createDeepLinkPendingIntent(dataProvider.getDataForKey(it)).also {
                    mediaLibrarySession.setSessionActivity(it)
                }
            }
        },
        { _, _ -> },
    )

    override fun execute() {
        player.addListener(eventsListenerAdapter)
    }

    override fun release() {
        player.removeListener(eventsListenerAdapter)
    }
}
