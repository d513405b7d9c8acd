/*
 * Holds one feedback submission and checks it with validate, which reports at most one problem as
 * a ValidationState.
 */
package cz.o2.active.clean.domain.repository.feedback.model

import androidx.compose.runtime.internal.StabilityInferred

import com.gardenex.kit.common.domain.model.Email

import cz.o2.active.clean.domain.repository.common.model.PhoneNumber
import cz.o2.active.clean.domain.repository.common.model.phoneNumberPattern

@StabilityInferred(parameters = 0)
data class FeedbackData(
    val helpId: Int?,
    val userName: String?,
    val userEmail: Email,
    val feedbackMessage: String,
    val userMobileNumber: PhoneNumber,
) {

    fun validate(): ValidationState {
        // Checks run in a fixed order: mobile number, then email, then message. Only the first
        // failure is returned, so a blank number together with a bad email yields MobileNumber.
        return when {
            // A blank number fails before the pattern is tried.
            userMobileNumber.value.isBlank() || !phoneNumberPattern.matches(userMobileNumber.value) -> {
                ValidationState.Invalid.MobileNumber
            }
            !Email.isValid(userEmail.value) -> ValidationState.Invalid.Email
            // A message of only whitespace counts as blank and is rejected.
            feedbackMessage.isBlank() -> ValidationState.Invalid.Message
            else -> ValidationState.Valid
        }
    }

    companion object

    sealed interface ValidationState {
        @StabilityInferred(parameters = 0)
        data object Valid : ValidationState

        sealed interface Invalid : ValidationState {
            @StabilityInferred(parameters = 0)
            data object MobileNumber : Invalid

            @StabilityInferred(parameters = 0)
            data object Email : Invalid

            @StabilityInferred(parameters = 0)
            data object Message : Invalid
        }
    }
}
