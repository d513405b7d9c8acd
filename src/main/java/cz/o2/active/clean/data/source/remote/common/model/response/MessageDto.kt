/*
 * Holds one server message with its texts, button labels, links, banner and confirmation and
 * notification flags, decoded from JSON and passed between Android components as a Parcelable.
 */
package cz.o2.active.clean.data.source.remote.common.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each SerializedName key matches its property name, so Gson and kotlinx serialization read the
 * same JSON keys. Because every parameter has a default, the JVM also gets a no-argument
 * constructor, so a missing key leaves 0, false or null.
 */
@Serializable
@Parcelize
data class MessageDto(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("rootId")
    val rootId: Int = 0,

    @SerializedName("design")
    val design: String? = null,

    @SerializedName("linkUrl")
    val linkUrl: String? = null,

    @SerializedName("okButton")
    val okButton: String? = null,

    @SerializedName("linkTitle")
    val linkTitle: String? = null,

    @SerializedName("bannerUrl")
    val bannerUrl: String? = null,

    @SerializedName("loginText")
    val loginText: String? = null,

    @SerializedName("continueUrl")
    val continueUrl: String? = null,

    @SerializedName("dialogHeight")
    val dialogHeight: Int = 0,

    @SerializedName("cancelButton")
    val cancelButton: String? = null,

    @SerializedName("hasConfirmation")
    val hasConfirmation: Boolean = false,

    @SerializedName("confirmationPath")
    val confirmationPath: String? = null,

    @SerializedName("notificationsText")
    val notificationsText: String? = null,

    @SerializedName("requireNotifications")
    val requireNotifications: Boolean = false
) : Parcelable
