package cz.o2.active.clean.domain.repository.help.model

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

@Parcelize
sealed interface HelpPageIdentifier : Parcelable {

    @Parcelize
    @StabilityInferred
    data object Main : HelpPageIdentifier

    @Parcelize
    @StabilityInferred
    data class Code(val value: HelpPage.Code) : HelpPageIdentifier

    @Parcelize
    @StabilityInferred
    data class Id(val value: Int) : HelpPageIdentifier

    companion object
}
