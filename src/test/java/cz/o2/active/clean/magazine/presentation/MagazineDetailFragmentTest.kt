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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * Magazine detail (MagazineDetailFragment in MagazineDetailActivity): an owned issue shows its
 * title, and its download button hands the issue to the downloader.
 */
@RunWith(RobolectricTestRunner::class)
class MagazineDetailFragmentTest {

    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun anOwnedIssueShowsItsTitleAndItsButtonStartsTheDownload() {
        val app = TestApp.app()
        StandInApp.signIn("420601000735")
        StandInApp.server.markPaid("420601000735", "mg1-3003", 69)
        val activity = Robolectric.buildActivity(MagazineDetailActivity::class.java, MagazineDetailActivity.createIntent(app, "mg1-3003"))
            .setup().get()
        waitFor("the issue from the API") { activity.itemProvider?.item?.isPurchased == true }
        val fragment = activity.itemProvider as MagazineDetailFragment
        waitFor("the issue's title") { fragment.requireView().texts().any { it.isShown && it.text.toString() == "Objevy 1/2024" } }

        fragment.requireView().texts().first { it.isShown && it.text.toString() == app.getString(R.string.download_panel_open) }.performClick()

        val magazine = fragment.item as Magazine
        waitFor("the download") {
            runBlocking { fragment.magazineRepository.getDownloadState(magazine) } != MediaItemDownloadState.NotDownloaded
        }
    }
}
