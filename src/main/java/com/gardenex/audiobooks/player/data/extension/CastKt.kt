/*
 * Turns Cast session availability callbacks into flows and merges them into one state stream. Each
 * extension function registers a listener when its flow is collected, sends Available or
 * Unavailable from the callbacks, and unregisters when collection stops.
 * castSessionAvailabilityCombinedFlow pairs the player flow with the session manager flow and
 * emits a state only when both agree; mixed states emit nothing.
 */
package com.gardenex.audiobooks.player.data.extension

import androidx.annotation.OptIn
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.util.UnstableApi
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.gardenex.audiobooks.player.data.model.CastSenderSessionAvailabilityState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * Combines [androidx.media3.cast.SessionAvailabilityListener.onCastSessionAvailable] with [SessionManagerListener] notified
 * Cast session availability changes.
 */
@OptIn(UnstableApi::class)
fun castSessionAvailabilityCombinedFlow(
    playerFlow: Flow<CastSenderSessionAvailabilityState>,
    castManagerSessionAvailabilityCallbackFlow: Flow<CastSenderSessionAvailabilityState>,
): Flow<CastSenderSessionAvailabilityState> {
    // combine emits nothing until both flows have emitted once, then reruns this block on each new
    // value from either side. Example: player Available with manager Unavailable(false) gives
    // null, which filterNotNull drops; once the manager also reports Available, Available is
    // emitted.
    return combine(playerFlow, castManagerSessionAvailabilityCallbackFlow) { player, manager ->
        when {
            player != CastSenderSessionAvailabilityState.Available || manager != CastSenderSessionAvailabilityState.Available -> {
                if (player is CastSenderSessionAvailabilityState.Unavailable && manager is CastSenderSessionAvailabilityState.Unavailable) {
                    // Only the manager's flag is kept; the player side always sends
                    // Unavailable(true).
                    CastSenderSessionAvailabilityState.Unavailable(manager.suspendedOnly)
                } else {
                    null
                }
            }

            else -> CastSenderSessionAvailabilityState.Available
        }
    }.filterNotNull()
}

/**
 * Emits session availability from [CastPlayer].
 */
@OptIn(UnstableApi::class)
fun CastPlayer.senderSessionAvailabilityCallbackFlow(): Flow<CastSenderSessionAvailabilityState> {
    val player = this
    // Each collection sets its own listener, but the setter holds a single listener, so a second
    // collector replaces the first and closing either one clears it.
    return callbackFlow {
        val listener = object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                // trySend results are ignored, so a value that cannot be buffered is dropped.
                trySend(CastSenderSessionAvailabilityState.Available)
            }

            override fun onCastSessionUnavailable() {
                trySend(CastSenderSessionAvailabilityState.Unavailable(true))
            }
        }

        player.setSessionAvailabilityListener(listener)

        // awaitClose keeps the flow open until the collector cancels, then detaches the listener.
        awaitClose {
            player.setSessionAvailabilityListener(null)
        }
    }
}

/**
 * Emits session availability from [SessionManager].
 */
@OptIn(UnstableApi::class)
fun SessionManager.senderSessionAvailabilityCallbackFlow(): Flow<CastSenderSessionAvailabilityState> {
    val manager = this
    return callbackFlow {
        val listener = object : SessionManagerListener<CastSession> {
            // Starting, ending, resuming, resume-failed and suspended callbacks send nothing, so
            // the last sent state stays in effect through those phases.
            override fun onSessionStarting(session: CastSession) = Unit
            override fun onSessionStarted(session: CastSession, sessionId: String) {
                trySend(CastSenderSessionAvailabilityState.Available)
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                trySend(CastSenderSessionAvailabilityState.Unavailable(true))
            }

            override fun onSessionEnding(session: CastSession) = Unit
            override fun onSessionEnded(session: CastSession, error: Int) {
                // A session end reports Unavailable with false, while a failed start reports true.
                trySend(CastSenderSessionAvailabilityState.Unavailable(false))
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                trySend(CastSenderSessionAvailabilityState.Available)
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
            override fun onSessionSuspended(session: CastSession, reason: Int) = Unit
        }

        manager.addSessionManagerListener(listener, CastSession::class.java)

        awaitClose {
            manager.removeSessionManagerListener(listener, CastSession::class.java)
        }
    }
}
