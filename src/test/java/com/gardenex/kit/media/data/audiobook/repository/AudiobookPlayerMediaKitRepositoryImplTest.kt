/*
 * Runs the repository against interface proxies and holds its start-up audiobook lookup open so
 * that playback data arrives first. The fake helper builds each collaborator from name-to-answer
 * pairs. The media-item fake suspends its first lookup and keeps the continuation. Two latches set
 * the order of steps: one opens when that lookup is pending, and the other opens when the
 * controller's getTrackPosition is asked, which marks the end of the start. The test then checks
 * that resuming the lookup does not replace the played track.
 */
package com.gardenex.kit.media.data.audiobook.repository

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackId
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackData
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.waitFor

/**
 * The mini player's audiobook and track: what the player plays wins over the last-played audiobook
 * that the start looks up.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookPlayerMediaKitRepositoryImplTest {

    /**
     * An interface instance whose members answer by name, equal only to itself; a function answer
     * gets the call's arguments.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        val map = answers.toMap()
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            val answer = map[method.name]
            when {
                // Answering equals, hashCode and toString by identity and type keeps the proxies
                // usable in collections and assertion messages without listing those methods in
                // each fake.
                method.name == "equals" -> proxy === args[0]
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "toString" -> T::class.java.simpleName
                // A lambda answer gets the raw argument array, which for a suspend method ends
                // with its Continuation; the proxy passes null for a method with no arguments, so
                // the lambda gets an empty array instead.
                answer is Function1<*, *> -> (answer as (Array<Any?>) -> Any?)(args ?: emptyArray())
                // Checking the key as well as the value lets a fake answer null on purpose, as
                // setPlaying does here; an unlisted method throws, so an unexpected call fails the
                // test.
                answer != null || method.name in map -> answer
                else -> throw UnsupportedOperationException(method.name)
            }
        } as T
    }

    @Test
    fun aTrackThatPlaysBeforeTheStartsLookupEndsStays() {
        val track = fake<AudiobookMediaItem.Track>()
        val audiobook = fake<AudiobookMediaItem>("getTrack" to { _: Array<Any?> -> track })
        val playbackData = MutableStateFlow<AudiobookPlayerPlaybackData?>(null)
        val startLookup = CountDownLatch(1)
        val startDone = CountDownLatch(1)
        var pendingLookup: Continuation<Any?>? = null
        var lookups = 0
        val controller = fake<AudiobookPlayerController>(
            "getCurrentAudiobookId" to "ab1",
            "getPlaybackData" to playbackData,
            "getPlaybackState" to MutableStateFlow<AudiobookPlayerPlaybackState>(AudiobookPlayerPlaybackState.Preparing),
            "getTrackPosition" to { _: Array<Any?> -> startDone.countDown(); null },
        )
        val repository = AudiobookPlayerMediaKitRepositoryImpl(
            controller,
            fake("observeDataUpdates" to emptyFlow<Any>()),
            // The start's lookup (the first) waits until the test lets it end; later ones answer at once.
            fake("getMediaItem" to { args: Array<Any?> ->
                if (lookups++ > 0) audiobook else {
                    @Suppress("UNCHECKED_CAST")
                    pendingLookup = args.last() as Continuation<Any?>
                    startLookup.countDown()
                    // Returning COROUTINE_SUSPENDED from the proxied suspend method leaves the
                    // caller parked until pendingLookup is resumed.
                    COROUTINE_SUSPENDED
                }
            }),
            fake("observePlaying" to MutableStateFlow(false), "setPlaying" to null),
            fake(),
            fake(),
        )
        // Playback data is set only once the start's lookup is pending, otherwise the overlap this
        // test covers would not happen.
        assertTrue(startLookup.await(5, TimeUnit.SECONDS))

        playbackData.value = AudiobookPlayerPlaybackData(TrackId("t1"), AudiobookId("ab1"), DiscTrackIndex(0))
        waitFor("the played track") { repository.currentTrack.value != null }
        // The audiobook reaches the start's lookup only after the played track is already visible.
        pendingLookup!!.resume(audiobook)
        assertTrue(startDone.await(5, TimeUnit.SECONDS))

        // assertSame compares identity, and each proxy equals only itself, so this must be the
        // exact track that the audiobook fake's getTrack returns.
        assertSame(track, repository.currentTrack.value)
        assertSame(audiobook, repository.currentItem.value)
    }
}
