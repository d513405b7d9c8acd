/*
 * Callbacks for preview playback events: play, pause, seek to a position, and stop.
 */
package cz.o2.domobilu.tools

interface PreviewPlayerListener {
    fun onPlay()
    fun onPause()
    fun onSeek(position: Long)
    fun onStop()
}
