/*
 * Keeps one Android TV home-screen preview channel for the app and fills it with audiobook
 * programs. publishChannelIfMissing turns the logo drawable into a bitmap, publishes the channel
 * with PreviewChannelHelper, asks the system to make it browsable and stores its id in
 * ChannelInfoStorage. updateChannels reads that stored id, so it writes programs only after a
 * channel has been published. It replaces all of the channel's programs, and skips the work when
 * the joined titles match the stamp saved last time. Both the channel and its programs open
 * TvIntroActivity; each program also carries its audiobook id as an extra.
 */
package cz.o2.active.clean.tv.data

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.media.tv.TvContract
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import cz.o2.active.R
import cz.o2.active.clean.tv.domain.ChannelInfoStorage
import cz.o2.active.clean.tv.domain.PoorAudiobook
import cz.o2.active.clean.tv.domain.manager.TvChannelManager
import cz.o2.active.clean.tv.presentation.TvIntroActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class TvChannelManagerImpl @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val channelInfoStorage: ChannelInfoStorage
) : TvChannelManager {

    override fun publishChannelIfMissing() {
        // The check reads only ChannelInfoStorage, not the TV provider, so publishing happens at
        // most once while an id is stored.
        if (channelInfoStorage.lastChannelId != null) return

        val channelIcon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_logo)
            ?: throw IllegalStateException("Failed getDrawable of channel icon")
        val iconWidth = channelIcon.intrinsicWidth
        val iconHeight = channelIcon.intrinsicHeight
        // A BitmapDrawable's bitmap is reused when it already has the intrinsic size; otherwise it
        // is scaled with filtering. For example, a 96x96 bitmap on a drawable with a 48x48
        // intrinsic size becomes a new 48x48 copy.
        val bitmap = if (channelIcon is BitmapDrawable) {
            val bitmapDrawableBitmap = channelIcon.bitmap
                ?: throw IllegalArgumentException("bitmap is null")
            if (iconWidth == bitmapDrawableBitmap.width && iconHeight == bitmapDrawableBitmap.height) {
                bitmapDrawableBitmap
            } else {
                Bitmap.createScaledBitmap(
                    bitmapDrawableBitmap,
                    iconWidth,
                    iconHeight,
                    true
                )
            }
        } else {
            // Render the drawable at its intrinsic size, then restore its original bounds
            val bounds = channelIcon.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            val createdBitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
            channelIcon.setBounds(0, 0, iconWidth, iconHeight)
            channelIcon.draw(Canvas(createdBitmap))
            channelIcon.setBounds(left, top, right, bottom)
            createdBitmap
        }

        val appLinkIntent = Intent(applicationContext, TvIntroActivity::class.java).apply {
            // CLEAR_TOP together with SINGLE_TOP reuses a TvIntroActivity already in the task
            // instead of stacking another one, and that instance receives the intent through
            // onNewIntent.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val channelId = PreviewChannelHelper(applicationContext).publishChannel(
            PreviewChannel.Builder()
                .setDisplayName(applicationContext.getString(R.string.letsgoto))
                .setAppLinkIntent(appLinkIntent)
                .setType(TvContractCompat.Channels.TYPE_PREVIEW)
                .setLogo(bitmap)
                .build()
        )
        // The id is stored only after publishChannel and requestChannelBrowsable return, so if
        // either throws, the next call tries to publish again.
        TvContract.requestChannelBrowsable(applicationContext, channelId)
        channelInfoStorage.lastChannelId = channelId
    }

    override fun updateChannels(audiobooks: List<PoorAudiobook>) {
        // The stamp is the titles joined with ", ", with null titles written as the text null; for
        // example, titles A and null give "A, null". Changes to description, cover or id alone
        // leave it equal, so such lists count as unchanged.
        val dataStamp = audiobooks.joinToString(transform = { it.title ?: "null" })
        // Nothing to republish when the program list is unchanged
        if (dataStamp == channelInfoStorage.lastChannelDataStamp) return

        // Without a stored channel id nothing happens and the stamp is left untouched, so a call
        // made after publishing still writes the programs.
        channelInfoStorage.lastChannelId?.let {
            val uri = TvContractCompat.PreviewPrograms.CONTENT_URI.buildUpon()
                .appendQueryParameter("channel", it.toString())
                .build()
            // The channel query parameter limits the delete to this channel's programs, so after
            // the insert the channel holds only the new list.
            applicationContext.contentResolver.delete(uri, null, null)

            val operations = audiobooks
                .map { audiobook ->
                    PreviewProgram.Builder().apply {
                        setChannelId(it)
                        setType(TvContractCompat.PreviewProgramColumns.TYPE_ALBUM)
                        setTitle(audiobook.title)
                        // Collapses each pair of newlines into one. replace does not rescan, so a
                        // run of three newlines becomes two.
                        setDescription(audiobook.description?.replace("\n\n", "\n"))
                        setPosterArtUri(Uri.parse(audiobook.tvCoverUrl))
                        setContentId(audiobook.id.value)
                        setPosterArtAspectRatio(TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_1_1)
                        val appLinkIntent = Intent(applicationContext, TvIntroActivity::class.java).apply {
                            putExtra("itemId", audiobook.id.value)
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                        // The intent is stored as an intent-scheme URI string, which is turned
                        // back into an intent to start TvIntroActivity with the itemId extra.
                        setIntentUri(Uri.parse(appLinkIntent.toUri(Intent.URI_INTENT_SCHEME)))
                    }.build()
                }
                .map { it.toContentValues() }.toTypedArray()
            applicationContext.contentResolver.bulkInsert(TvContractCompat.PreviewPrograms.CONTENT_URI, operations)
            // The stamp is saved only after bulkInsert returns, so if the insert throws, the old
            // stamp stays and the next call with the same titles tries again.
            channelInfoStorage.lastChannelDataStamp = dataStamp
        }
    }
}
