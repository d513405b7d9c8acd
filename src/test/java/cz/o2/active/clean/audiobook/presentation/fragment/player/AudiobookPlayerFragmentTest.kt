package cz.o2.active.clean.audiobook.presentation.fragment.player

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.session.MediaLibraryService
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gardenex.audiobooks.player.R
import com.gardenex.kit.common.MemoryCache
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import com.squareup.picasso.PicassoProvider
import cz.o2.active.clean.audiobook.presentation.detail.AudiobookDetailContainerFragment
import cz.o2.active.clean.audiobook.presentation.fragment.track.AudiobookDetailTrackListFragment
import cz.o2.domobilu.activities.AudiobookDetailActivity
import cz.o2.domobilu.activities.ScreensClosed
import standin.waitFor
import cz.o2.domobilu.application.O2Application
import cz.o2.domobilu.R as AppR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController
import standin.StandInApp

/**
 * The phone's player sheet that every screen shows once an audiobook plays: a track played from an
 * owned audiobook's track list shows the audiobook and its chapter in the Compose player
 * (AudiobookPlayerFragment, the sheet's first page), whose pause and play buttons drive the player,
 * and in the collapsed player strip, which a tap or a swipe opens into the player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class AudiobookPlayerFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    private lateinit var service: ServiceController<AudiobookPlayerMediaLibraryService>

    /** Media3 keeps each session's id for the process until the session is released: the service releases it as it ends. */
    @After
    fun endService() {
        service.destroy()
    }

    /** Plays the whole book of an owned audiobook from its detail's track list; returns the detail screen. */
    private fun playFromTheDetail(): AudiobookDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // the detail loads the audiobook anew, not another test's copy from the process-wide item cache
        MemoryCache.cache.evictAll()
        // the player's media session service, bound in this process as a device binds it
        service = Robolectric.buildService(AudiobookPlayerMediaLibraryService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudiobookPlayerMediaLibraryService::class.java),
            service.get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE))
        )
        StandInApp.server.markPaid("420601000741", "ab1-2003", 199)
        val session = StandInApp.smsSession("420601000741")
        StandInApp.awaitMain { StandInApp.app.userApi.loginWithSession(session) }

        val activity = Robolectric.buildActivity(AudiobookDetailActivity::class.java,
            AudiobookDetailActivity.createIntent(app, "ab1-2003")).setup().get()
        val container = activity.itemProvider as AudiobookDetailContainerFragment
        waitFor("the track list") {
            container.childFragmentManager.fragments.any { it is AudiobookDetailTrackListFragment && it.view != null }
        }
        val tracks = container.childFragmentManager.fragments.first { it is AudiobookDetailTrackListFragment }
        waitFor("the track") { clickableWith(tracks.requireView(), "Celá kniha") != null }
        clickableWith(tracks.requireView(), "Celá kniha")!!.config[SemanticsActions.OnClick].action!!.invoke()

        val controller = activity.playerController
        waitFor("the playback") { controller.playbackData.value?.audiobookId?.value == "ab1-2003" }
        return activity
    }

    @Test
    fun aTrackPlayedFromTheDetailShowsInThePlayerWhoseButtonsPauseAndPlay() {
        val activity = playFromTheDetail()
        var player: AudiobookPlayerFragment? = null
        waitFor("the player showing the audiobook and its chapter") {
            player = activity.supportFragmentManager.fragments.filterIsInstance<AudiobookPlayerContainerFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AudiobookPlayerFragment>().firstOrNull()
            player?.view?.let { texts(it).containsAll(listOf("Noční vlak", "Celá kniha")) } == true
        }

        // The player's buttons drive the session's player through their media controller. This host's
        // audio output takes a track at once, so the track has ended here: the pause is clicked as the
        // screen shows it during playback.
        val view = player!!.requireView()
        val sessionPlayer = service.get().sessions.single().player
        waitFor("the controls connected") { view.findViewById<View>(R.id.exo_prev).isEnabled }
        view.findViewById<View>(R.id.exo_pause).performClick()
        waitFor("the pause") { !sessionPlayer.playWhenReady }
        view.findViewById<View>(R.id.exo_play).performClick()
        waitFor("the play") { sessionPlayer.playWhenReady }
    }

    @Test
    @Suppress("DEPRECATION")
    fun theCollapsedStripShowsThePlayingAudiobookAndATapOrASwipeOpensThePlayer() {
        val activity = playFromTheDetail()
        var sheet: View? = null
        waitFor("the collapsed player in the strip") {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<AudiobookPlayerContainerFragment>().firstOrNull()?.view
            sheet?.findViewById<View>(AppR.id.collapsed_player_view_pager)
                ?.let { texts(it).containsAll(listOf("Noční vlak", "Celá kniha")) } == true
        }
        val strip = sheet!!.findViewById<ViewPager>(AppR.id.collapsed_player_view_pager)
        val behavior = BottomSheetBehavior.from(sheet!!.findViewById<View>(AppR.id.linear_layout))
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.state)

        clickableWith(strip, "Noční vlak")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the player opened by the tap") { behavior.state == BottomSheetBehavior.STATE_EXPANDED }
        activity.onBackPressed()
        waitFor("the player collapsed by back") { behavior.state == BottomSheetBehavior.STATE_COLLAPSED }

        // a swipe of the strip off the collapsed player, to the empty page before it
        strip.currentItem = 0
        waitFor("the player opened by the swipe") { behavior.state == BottomSheetBehavior.STATE_EXPANDED }
    }

    /** The clickable node of a Compose screen in [view] whose texts hold [text]. */
    private fun clickableWith(view: View, text: String): SemanticsNode? = roots(view).firstNotNullOfOrNull { root ->
        nodes(root.semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(it) }
    }

    private fun texts(view: View): List<String> = roots(view).flatMap { nodeTexts(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        nodes(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
