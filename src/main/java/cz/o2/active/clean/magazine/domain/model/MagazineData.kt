/*
 * Wraps a Magazine and an optional timestamp as a MagazineDataMediaItem. Every interface member
 * forwards to the wrapped magazine, so the wrapper holds no item state of its own besides the
 * timestamp. Equality and copy come from the data class and use only magazine and timestamp.
 */
package cz.o2.active.clean.magazine.domain.model

import android.net.Uri
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import cz.o2.active.entities.Magazine
import java.util.Date

@Deprecated("Use MagazineDataMediaItem")
data class MagazineData(
    override val magazine: Magazine,
    override val timestamp: Long?
) : MagazineDataMediaItem {
    override val id: String
        get() = magazine.id

    override val coverUri: Uri?
        get() = magazine.coverUri

    override val originalCoverUri: Uri?
        get() = magazine.originalCoverUri

    override val provider: String?
        get() = magazine.provider
    override val typeValue: String?
        get() = magazine.typeValue
    @Deprecated("uniqueId is deprecated")
    override val uniqueId: String
        get() = magazine.uniqueId
    override val title: String
        get() = magazine.title
    override val deepLink: String
        get() = magazine.deepLink

    /**
     * This mutates the shared Magazine instance, so any other MagazineData or copy() that holds
     * the same magazine sees the change.
     */
    override fun setDownloaded(downloaded: Boolean, dataModifiedTime: Date?) {
        magazine.setDownloaded(downloaded, dataModifiedTime)
    }

    override val isDownloaded: Boolean
        get() = magazine.isDownloaded
    override val isPurchasedOrInstant: Boolean
        get() = magazine.isPurchasedOrInstant
    override val isValid: Boolean
        get() = magazine.isValid
    override val isComplete: Boolean
        get() = magazine.isComplete

    /**
     * The URL is built entirely by the magazine; a null result passes through to the caller.
     */
    override fun getFileUrl(addPlatform: Boolean, sessionToken: Long?): String? {
        return magazine.getFileUrl(addPlatform, sessionToken)
    }

    override val dataModifiedTime: Date?
        get() = magazine.dataModifiedTime

    override val fileName: String
        get() = magazine.fileName

    /**
     * This is not an interface override and always returns null, whatever the magazine holds.
     */
    fun getParentId(): String? {
        return null
    }
}
