package cz.o2.active.clean.tv.data

import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import cz.o2.active.clean.tv.domain.ChannelInfoStorage
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Answers the TV launcher's request to set up the app's home-screen channel
 * (TvContract.ACTION_INITIALIZE_PROGRAMS, sent after install or when the launcher's data was
 * cleared): the stored channel is forgotten, so the default channel is published anew with its
 * programs.
 */
class TvChannelActionsReceiver : Hilt_TvChannelActionsReceiver() {

    @Inject
    lateinit var channelInfoStorage: ChannelInfoStorage

    @Inject
    lateinit var refreshDefaultChannelUseCase: RefreshDefaultChannelUseCase

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != TvContract.ACTION_INITIALIZE_PROGRAMS) return

        channelInfoStorage.lastChannelId = null
        channelInfoStorage.lastChannelDataStamp = null

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                refreshDefaultChannelUseCase.refresh()
            } finally {
                pendingResult.finish()
            }
        }
    }
}
