/*
 * Names which help page to load: the main page, a page by code, or a page by numeric ID. Every
 * variant is Parcelable, so it can be written to a Parcel.
 */
package cz.o2.active.clean.domain.repository.help.model

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

@Parcelize
sealed interface HelpPageIdentifier : Parcelable {

    @Parcelize
    @StabilityInferred(parameters = 0)
    data object Main : HelpPageIdentifier

    @Parcelize
    @StabilityInferred(parameters = 0)
    data class Code(val value: HelpPage.Code) : HelpPageIdentifier

    @Parcelize
    @StabilityInferred(parameters = 0)
    data class Id(val value: Int) : HelpPageIdentifier

    companion object
}
