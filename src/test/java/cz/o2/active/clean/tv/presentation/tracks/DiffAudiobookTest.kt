package cz.o2.active.clean.tv.presentation.tracks

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** TV track list: a track keeps its row when it starts playing; the row is redrawn. */
class DiffAudiobookTest {

    @Test
    fun playingStateChangeIsTheSameRowWithNewContent() {
        val idle = ChapterItem(DiscTrackIndex(65538), isPlaying = false)
        val playing = ChapterItem(DiscTrackIndex(65538), isPlaying = true)

        assertTrue(DiffAudiobook.areItemsTheSame(idle, playing))
        assertFalse(DiffAudiobook.areContentsTheSame(idle, playing))
        assertFalse(DiffAudiobook.areItemsTheSame(idle, ChapterItem(DiscTrackIndex(65539), isPlaying = false)))
    }
}
