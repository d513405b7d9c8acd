package cz.o2.active.clean.magazine.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.o2.active.TestApp
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.MagazineDetailActivity
import cz.o2.domobilu.activities.waitFor
import cz.o2.active.entities.Magazine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInApp

/**
 * Magazine detail (MagazineDetailFragment in MagazineDetailActivity): an owned issue shows its
 * title, and its download button hands the issue to the downloader; an issue not owned has one
 * preview button ("Ukázka", beside the purchase button) and it hands the sample to the downloader.
 */
@RunWith(RobolectricTestRunner::class)
class MagazineDetailFragmentTest {

    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Opens the issue [id] as its detail link does and waits for its [title]. */
    private fun open(id: String, title: String): MagazineDetailFragment {
        val activity = Robolectric.buildActivity(MagazineDetailActivity::class.java, MagazineDetailActivity.createIntent(TestApp.app(), id))
            .setup().get()
        waitFor("the issue from the API") { activity.itemProvider?.item?.isFull == true }
        val fragment = activity.itemProvider as MagazineDetailFragment
        waitFor("the issue's title") { fragment.requireView().texts().any { it.isShown && it.text.toString() == title } }
        return fragment
    }

    private fun shown(fragment: MagazineDetailFragment, label: Int) =
        fragment.requireView().texts().filter { it.isShown && it.text.toString() == fragment.getString(label) }

    private fun awaitDownload(fragment: MagazineDetailFragment) {
        val magazine = fragment.item as Magazine
        waitFor("the download") {
            runBlocking { fragment.magazineRepository.getDownloadState(magazine) } != MediaItemDownloadState.NotDownloaded
        }
    }

    @Test
    fun anOwnedIssueShowsItsTitleAndItsButtonStartsTheDownload() {
        StandInApp.signIn("420601000735")
        StandInApp.server.markPaid("420601000735", "mg1-3003", 69)
        val fragment = open("mg1-3003", "Objevy 1/2024")
        waitFor("the issue owned") { fragment.item!!.isPurchased }

        shown(fragment, R.string.download_panel_open).first().performClick()
        awaitDownload(fragment)
    }

    @Test
    @Config(qualifiers = "cs-rCZ-w411dp-h891dp")
    fun anIssueNotOwnedHasOnePreviewButtonAndItStartsTheSampleDownload() {
        StandInApp.server
        val fragment = open("mg1-3002", "Zahrádkář 4/2024")

        val previews = shown(fragment, R.string.detail_preview)
        assertEquals(1, previews.size)
        previews.single().performClick()
        awaitDownload(fragment)
    }
}
