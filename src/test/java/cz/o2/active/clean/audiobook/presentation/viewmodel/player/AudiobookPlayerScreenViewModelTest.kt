/*
 * Builds AudiobookPlayerScreenViewModel from reflection proxies of the player controller and the
 * media repository, then collects its uiState on the main dispatcher. The main looper is advanced
 * past the title's debounce before the last emitted state is checked field by field against the
 * flows the fakes hand out.
 */
package cz.o2.active.clean.audiobook.presentation.viewmodel.player

import android.net.Uri
import android.os.Looper
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerState
import com.gardenex.kit.common.presentation.component.resource.image.RemoteImageDesc
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import cz.o2.active.clean.audiobook.presentation.compose.player.state.AudiobookPlayerScreenUiState
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Compose player screen's state: cover, title and chapter, volume, timer and speed of what the
 * player holds.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookPlayerScreenViewModelTest {

    /** An interface instance answering the named getters; anything else is not expected here. */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        // The keys are JVM method names, so Kotlin properties are listed as their getters, for
        // example "getTitle" for title.
        val map = answers.toMap()
        // The check is on the key, not on the value, so a getter mapped to null, such as
        // getOriginalCoverUri, returns null instead of throwing. Any method that is not listed
        // throws, and so do equals, hashCode and toString, because the proxy routes them through
        // this handler too.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name in map) map[method.name] else throw UnsupportedOperationException(method.name)
        } as T
    }

    @Test
    fun screenShowsTheCurrentAudiobooksCoverTitleChapterAndVolume() {
        // Touches the application so Robolectric sets up the main looper the view model runs on.
        RuntimeEnvironment.getApplication()
        // The same Uri instance is compared at the end, so the view model has to pass the item's
        // cover through as the RemoteImageDesc uri.
        val cover = Uri.parse("https://img.example/cover-300-abc.jpg")
        val item = fake<AudiobookMediaItem>(
            "getTitle" to "Tryptich", "getCoverUri" to cover, "getOriginalCoverUri" to null
        )
        val track = fake<AudiobookMediaItem.Track>("getTitle" to "Kapitola 1")
        // Each getter returns a MutableStateFlow that already holds a value, so the view model has
        // a current value for every input as soon as it collects. getMaxVolume is a plain Int, not
        // a flow.
        val controller = fake<AudiobookPlayerController>(
            "getPlaybackState" to MutableStateFlow<AudiobookPlayerPlaybackState>(AudiobookPlayerPlaybackState.Playing),
            "getPlaybackSpeed" to MutableStateFlow(AudiobookPlayerPlaybackSpeed.SPEED_NORMAL),
            "getSleepTimerState" to MutableStateFlow<AudiobookPlayerSleepTimerState>(AudiobookPlayerSleepTimerState.Inactive),
            "getVolume" to MutableStateFlow(3),
            "getMaxVolume" to 10,
        )
        // The current item and track are nullable flows, which lets the view model's empty state
        // be typed. Here both hold values.
        val repository = fake<AudiobookPlayerMediaKitRepository>(
            "getCurrentItem" to MutableStateFlow<AudiobookMediaItem?>(item),
            "getCurrentTrack" to MutableStateFlow<AudiobookMediaItem.Track?>(track),
        )

        val model = AudiobookPlayerScreenViewModel(controller, repository)
        val states = mutableListOf<AudiobookPlayerScreenUiState>()
        // Dispatchers.Main runs on Robolectric's main looper, so the collector only receives
        // states while that looper is idled.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { model.uiState.collect { states += it } }
        // The title waits out the loading indicator's 250 ms debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        // The last state is used because earlier emissions can still show the loading indicator
        // from before the debounce ran out.
        val state = states.last()
        assertEquals(cover, (state.coverImagesState.coverUri as RemoteImageDesc).uri)
        // The title and subtitle are descriptors with format arguments. single() also asserts that
        // each has exactly one argument, the item's title or the track's title.
        assertEquals("Tryptich", state.mediaInfoState.title.formatArgs.single())
        assertEquals("Kapitola 1", state.mediaInfoState.subtitle.formatArgs.single())
        assertEquals(false, state.mediaInfoState.isLoading)
        // The controller's volume of 3 out of 10 reaches the slider unchanged. The slider gets no
        // scaled or percentage value.
        assertEquals(3, state.volumeSliderState.volume)
        assertEquals(10, state.volumeSliderState.maxVolume)
        assertEquals(AudiobookPlayerPlaybackSpeed.SPEED_NORMAL, state.playbackSpeedIconState.speed)
        // Cancelling the scope ends the collector, so it does not stay on the main looper after
        // the test.
        scope.cancel()
    }
}
