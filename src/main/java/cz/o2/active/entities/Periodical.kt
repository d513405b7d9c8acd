/*
 * Parcelable periodical made of an id and a title; Parcelize generates the Parcel code, and the
 * private fields are exposed only through the Identifiable getters.
 */
package cz.o2.active.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Periodical(
        @SerializedName("id") private val id: String,
        @SerializedName("title") private val title: String
) : Identifiable, Parcelable {

    override fun getId(): String {
        return id
    }

    override fun getTitle(): String {
        return title
    }
}
