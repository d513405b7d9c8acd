/*
 * Checks FeedbackData.validate on forms built by a helper whose defaults are all valid, so each
 * test changes only the fields it needs.
 */
package cz.o2.active.clean.domain.repository.feedback.model

import com.gardenex.kit.common.domain.model.Email
import cz.o2.active.clean.domain.repository.common.model.PhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The feedback form's check: mobile number, then e-mail, then message; the first failure is
 * reported.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackDataTest {

    /**
     * Valid defaults for every checked field; helpId and userName are null throughout.
     */
    private fun data(phone: String = "+420 601 234 567", email: String = "reader@mail.example", message: String = "Hello") =
        FeedbackData(helpId = null, userName = null, userEmail = Email(email), feedbackMessage = message, userMobileNumber = PhoneNumber(phone))

    @Test
    fun completeFormIsValid() {
        assertEquals(FeedbackData.ValidationState.Valid, data().validate())
        // A nine-digit number without the country prefix and spaces also passes.
        assertEquals(FeedbackData.ValidationState.Valid, data(phone = "601234567").validate())
    }

    @Test
    fun mobileNumberIsCheckedFirst() {
        // A number starting with 0 fails even though the e-mail is also bad, so the phone is
        // checked first.
        assertEquals(FeedbackData.ValidationState.Invalid.MobileNumber, data(phone = "012345678", email = "bad").validate())
        // A blank number fails, and so does an eight-digit one on the next line.
        assertEquals(FeedbackData.ValidationState.Invalid.MobileNumber, data(phone = " ").validate())
        assertEquals(FeedbackData.ValidationState.Invalid.MobileNumber, data(phone = "60123456").validate())
    }

    @Test
    fun emailIsCheckedBeforeMessage() {
        // An e-mail without a domain is reported ahead of the blank message.
        assertEquals(FeedbackData.ValidationState.Invalid.Email, data(email = "reader@", message = " ").validate())
        assertEquals(FeedbackData.ValidationState.Invalid.Message, data(message = " ").validate())
    }
}
