/*
 * Models an audiobook that Gson builds from JSON keys and that Android passes between components
 * as a Parcelable, organised as a list of discs that each hold a list of tracks. Track positions
 * are addressed by DiscTrackIndex pairs: discTrackIndexList enumerates every disc and track pair
 * in order, getTrack resolves one pair back to a Track, and both getTrackId and isValid build on
 * those two. Two transient caches, the unique ID and the joined author names, are filled on first
 * read and are not refreshed if the fields behind them change later. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them, after the superclass Item has
 * handled its own part.
 */
package cz.o2.active.entities

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackIndex
import com.gardenex.kit.common.extension.toDate
import com.gardenex.kit.common.extension.trackId
import com.gardenex.kit.media.data.audiobook.IllegalTrackStateException
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import timber.log.Timber
import java.util.Date
import kotlin.jvm.Transient
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class Audiobook : Item, AudiobookMediaItem {

    /**
     * Transient, so Gson skips it and it is not parceled; uniqueId fills it on first read, and a
     * parceled copy computes it again.
     */
    @Transient
    private var mUniqueId: String? = null

    @SerializedName("price")
    var mPrice: Price? = null

    @SerializedName("authors")
    var mAuthors: ArrayList<Author>? = null

    @SerializedName("narrators")
    var mNarrators: ArrayList<Author>? = null

    @SerializedName("series")
    var mSeries: Series? = null

    @SerializedName("seriesPart")
    var mSeriesPart: Int? = null

    @SerializedName("instant")
    var mInstant = false

    @SerializedName("publishDate")
    var mPublishDate: String? = null

    @SerializedName("length")
    var mLength: Int = 0

    @SerializedName("publisher")
    var mPublisher: Publisher? = null

    @SerializedName("description")
    var mDescription: String? = null

    @SerializedName("shortDescription")
    var mShortDescription: String? = null

    @SerializedName("sample")
    var mSampleUrl: String? = null

    @SerializedName("discs")
    var mDiscs: ArrayList<Disc>? = null

    /**
     * Cache for authorsString; once set it is never cleared, so later changes to mAuthors are not
     * reflected in it.
     */
    @Transient
    private var mAuthorsString: String? = null

    /**
     * Gson can use this no-argument constructor, so JSON keys that are missing leave the field
     * defaults above in place.
     */
    constructor()
    /**
     * Creates an audiobook with no price or discs, so the price getters return -1 and discCount is
     * 0.
     */
    constructor(id: String, title: String, imageUrl: String?) : super(id, title, imageUrl, null)

    /**
     * Matches with TextUtils.equals, so a null id matches an author whose id is also null.
     */
    fun getAuthor(id: String?): Author? {
        // Null if mAuthors is null. After a Parcel round trip the list is never null.
        return mAuthors?.firstOrNull { TextUtils.equals(it.id, id) }
    }

    fun getAuthors(): ArrayList<Author>? {
        return mAuthors
    }

    override val authorsString: String?
        get() {
            // Joins author names with ", ", so authors A and B give "A, B"; a null or empty list
            // returns null without caching, so the check runs again on each read.
            if (mAuthorsString != null) {
                return mAuthorsString
            }
            if (mAuthors == null || mAuthors!!.isEmpty()) return null
            val builder = StringBuilder()
            var isFirst = true
            for (author in mAuthors!!) {
                if (isFirst) {
                    isFirst = false
                } else {
                    builder.append(", ")
                }
                builder.append(author.name)
            }
            mAuthorsString = builder.toString()
            return mAuthorsString
        }

    override fun getCoverRatio(): Float {
        return 1f
    }

    override fun getDeepLinkGroupId(): String {
        return DEEP_LINK_GROUP_ID
    }

    override fun getDescription(): String? {
        return mDescription
    }

    /**
     * 0 when mDiscs is null.
     */
    val discCount: Int
        get() = if (mDiscs != null) mDiscs!!.size else 0

    override val discs: ArrayList<Disc>?
        get() = mDiscs

    fun getLength(): Int {
        return mLength
    }

    /**
     * Requires mNarrators to be non-null because of the !!, unlike getAuthor; after a Parcel round
     * trip it is at least an empty list.
     */
    fun getNarrator(id: String?): Author? {
        return mNarrators!!.firstOrNull { TextUtils.equals(it.id, id) }
    }

    fun getNarrators(): ArrayList<Author>? {
        return mNarrators
    }

    /**
     * Puts ", " between names and none after the last, so three narrators give "A, B, C"; it is
     * rebuilt on every call rather than cached.
     */
    fun getNarratorsString(): String? {
        if (mNarrators == null || mNarrators!!.size == 0) return null
        val builder = StringBuilder()
        for (i in 0 until mNarrators!!.size) {
            builder.append(mNarrators!![i].name)
            if (i != mNarrators!!.size - 1) {
                builder.append(", ")
            }
        }
        return builder.toString()
    }

    fun getPrice(): Price? {
        return mPrice
    }

    override fun getPriceCommon(): Int {
        // -1 stands for no price being set, in both price getters.
        return if (mPrice != null) mPrice!!.common else -1
    }

    override fun getPriceCzk(): Int {
        return if (mPrice != null) mPrice!!.czk else -1
    }

    fun getPublishDate(): Date? {
        return mPublishDate.toDate()
    }

    fun getPublishDateString(): String? {
        return mPublishDate
    }

    fun getPublisher(): Publisher? {
        return mPublisher
    }

    fun getSampleUrl(): String? {
        return mSampleUrl
    }

    fun getSeries(): Series? {
        return mSeries
    }

    fun getSeriesPart(): Int? {
        return mSeriesPart
    }

    override fun getShortDescription(): String? {
        return mShortDescription
    }

    override fun getSubtitle(): String? {
        return authorsString
    }

    /**
     * Sums each disc's trackCount; a disc with null tracks adds 0.
     */
    override val totalTrackCount: Int
        get() {
            if (mDiscs != null) {
                var count = 0
                for (disc in mDiscs!!) count += disc.trackCount
                return count
            }
            return 0
        }

    override fun getTrackId(index: DiscTrackIndex): String {
        // Throws IllegalTrackStateException when getTrack finds nothing at the index; Track.id can
        // also throw the same exception itself.
        return getTrack(index)?.id
            ?: throw IllegalTrackStateException("Unknown track ID for Audiobook: $title, " +
                "track index: ${index.value}")
    }

    @get:Deprecated("Do not use coordination classes.")
    override val uniqueId: String
        get() {
            // Computed once from id through idToUnique, so id 42 gives "Audiobook-42".
            if (mUniqueId == null) {
                mUniqueId = idToUnique(id)
            }
            return mUniqueId!!
        }

    /**
     * Instant audiobooks cannot be hidden from the library.
     */
    override fun isHideableFromLibrary(): Boolean {
        return !isInstant
    }

    override fun isInstant(): Boolean {
        return mInstant
    }

    /**
     * @return true if the audiobook has at least one track and every track has an ID.
     */
    override val isValid: Boolean
        get() {
            // Any exception raised while walking the tracks is logged and makes the audiobook
            // invalid instead of propagating.
            try {
                if (discs.isNullOrEmpty()) {
                    return false
                }
                val indexList = discTrackIndexList
                // Discs exist, but all of them have null or empty track lists.
                if (indexList.isEmpty()) {
                    return false
                }
                for (trackIndex in indexList) {
                    val track = getTrack(trackIndex)
                    // hasId is true when the track has an explicit ID or one that can be derived
                    // from its download URL.
                    if (track?.hasId() != true) {
                        return false
                    }
                }
                return true
            } catch (e: Exception) {
                Timber.e(e)
                return false
            }
        }

    @Deprecated("Do not add new modification methods.")
    fun setDiscsFrom(audiobook: Audiobook) {
        // Shares the other audiobook's list reference rather than copying the discs.
        mDiscs = audiobook.discs
    }

    override val discTrackIndexList: ArrayList<DiscTrackIndex>
        get() {
            val indexList = ArrayList<DiscTrackIndex>()
            // Disc-major order: discs with 2 and 1 tracks give (0,0), (0,1), (1,0). A disc with
            // null tracks adds no entries but still uses up a disc index.
            if (mDiscs.isNullOrEmpty()) return indexList
            mDiscs!!.forEachIndexed { discIndex, disc ->
                disc.tracks?.forEachIndexed { trackIndex, _ ->
                    indexList.add(DiscTrackIndex.create(DiscIndex(discIndex), TrackIndex(trackIndex)))
                }
            }
            return indexList
        }

    override fun getTrack(index: DiscTrackIndex): Track? {
        if (mDiscs == null) return null
        return try {
            // An index out of range or a null track list throws inside the try, is logged, and
            // yields null.
            mDiscs!![index.discIndex.value].tracks!![index.trackIndex.value] as Track
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must mirror the Parcel constructor field by field; a null series part is
        // written as 0.
        super.writeToParcel(dest, flags)
        dest.writeParcelable(mPrice, flags)
        dest.writeList(mAuthors)
        dest.writeList(mNarrators)
        dest.writeParcelable(mSeries, flags)
        dest.writeInt(mSeriesPart ?: 0)
        dest.writeString(mPublishDate)
        dest.writeInt(mLength)
        dest.writeParcelable(mPublisher, flags)
        dest.writeString(mDescription)
        dest.writeString(mShortDescription)
        dest.writeString(mSampleUrl)
        dest.writeList(mDiscs)
        dest.writeByte(if (mInstant) 1 else 0)
    }

    /**
     * The author, narrator and disc lists are always created here, so they are non-null afterwards
     * even if they were null when written.
     */
    constructor(`in`: Parcel) : super(`in`) {
        mPrice = `in`.readParcelable(Price::class.java.classLoader)
        mAuthors = ArrayList()
        `in`.readList(mAuthors!!, Author::class.java.classLoader)
        mNarrators = ArrayList()
        `in`.readList(mNarrators!!, Author::class.java.classLoader)
        mSeries = `in`.readParcelable(Series::class.java.classLoader)
        val seriesPart = `in`.readInt()
        // Maps 0 back to null to match how writeToParcel encodes a missing part.
        mSeriesPart = if (seriesPart == 0) null else seriesPart
        mPublishDate = `in`.readString()
        mLength = `in`.readInt()
        mPublisher = `in`.readParcelable(Publisher::class.java.classLoader)
        mDescription = `in`.readString()
        mShortDescription = `in`.readString()
        mSampleUrl = `in`.readString()
        mDiscs = ArrayList()
        `in`.readList(mDiscs!!, Disc::class.java.classLoader)
        // The instant flag travels as a single byte, where any non-zero value means true.
        mInstant = `in`.readByte().toInt() != 0
    }

    /**
     * A disc's track list, parceled as a typed list of Track.
     */
    class Disc : AudiobookMediaItem.Disc, Parcelable {
        override var tracks: List<Track>? = null

        constructor()

        val trackCount: Int
            get() = if (tracks != null) tracks!!.size else 0

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeTypedList(tracks)
        }

        constructor(`in`: Parcel) {
            // createTypedArrayList returns null when a null list was written, so a disc with no
            // tracks keeps null.
            tracks = `in`.createTypedArrayList(Track.CREATOR)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Disc> = object : Parcelable.Creator<Disc> {
                override fun createFromParcel(source: Parcel): Disc {
                    return Disc(source)
                }

                override fun newArray(size: Int): Array<Disc?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Track : AudiobookMediaItem.Track, Parcelable {
        @SerializedName("id")
        var trackId: String? = null

        @SerializedName("title")
        var trackTitle: String? = null

        // Track length is in seconds.
        @JvmField
        @SerializedName("length")
        var length = 0

        @JvmField
        @SerializedName("downloadUrl")
        var downloadUrl: String? = null

        constructor()

        /**
         * Prefers the explicit trackId; otherwise it derives one from the download URL through the
         * Uri trackId extension, and throws IllegalTrackStateException if there is no URL or no ID
         * can be derived.
         */
        override val id: String
            get() {
                trackId?.let { return it }
                val url = downloadUrl
                    ?: throw IllegalTrackStateException("Audiobook track with no downloadUrl.")
                return Uri.parse(url).trackId
                    ?: throw IllegalTrackStateException("Audiobook track with no ID.")
            }

        /**
         * An empty string when no title is set.
         */
        override val title: String
            get() = trackTitle ?: ""

        /**
         * In milliseconds. For example, a length of 90 gives 90000.
         */
        override val duration: Long
            get() = length.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

        /**
         * Ignores all three parameters and returns the stored download URL.
         */
        override fun getFileUrl(aup: String?, sub: String?, buildVariant: String?): String {
            return downloadUrl ?: throw IllegalTrackStateException("Audiobook track with no downloadUrl.")
        }

        @Deprecated("Only for legacy usages, use getId() method instead.")
        fun hasId(): Boolean {
            // Reads id only to see whether it throws, and turns that exception into false.
            try {
                id
                return true
            } catch (e: IllegalTrackStateException) {
                return false
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(trackId)
            dest.writeString(trackTitle)
            dest.writeInt(length)
            dest.writeString(downloadUrl)
        }

        constructor(`in`: Parcel) {
            trackId = `in`.readString()
            trackTitle = `in`.readString()
            length = `in`.readInt()
            downloadUrl = `in`.readString()
        }

        companion object {
            const val KEY_ID = "trackId"

            @JvmField
            val CREATOR: Parcelable.Creator<Track> = object : Parcelable.Creator<Track> {
                override fun createFromParcel(source: Parcel): Track {
                    return Track(source)
                }

                override fun newArray(size: Int): Array<Track?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        const val DEEP_LINK_GROUP_ID: String = "audioknihy"

        @JvmField
        val CREATOR: Parcelable.Creator<Audiobook> = object : Parcelable.Creator<Audiobook> {
            override fun createFromParcel(source: Parcel): Audiobook {
                return Audiobook(source)
            }

            override fun newArray(size: Int): Array<Audiobook?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        @Deprecated("Do not use coordination classes.")
        fun idToUnique(id: String?): String {
            // A null id gives "Audiobook-null".
            return "Audiobook-$id"
        }
    }
}
