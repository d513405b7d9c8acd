/*
 * Builds ErrorResponseDto values directly, with no server or Android runtime, and calls
 * toErrorResult on them. The code field decides between the fixed Forbidden type and Underlying,
 * which keeps the code, text, redirect URL and a Message built from MessageDto.
 */
package cz.o2.active.clean.data.network.mapper

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.common.model.response.ErrorResponseDto
import cz.o2.active.clean.data.source.remote.common.model.response.MessageDto
import cz.o2.active.clean.domain.repository.common.model.Message
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The error object of an API answer becomes the request's network error.
 */
class ErrorResponseMapperTest {

    @Test
    fun forbiddenCodeDropsTheDetails() {
        // The code "403" is matched as text. The text, message and redirect are supplied so that
        // their absence from Forbidden is meaningful.
        val result = ErrorResponseDto("403", "No access", MessageDto(id = 1), "https://www.ebooks.example/login").toErrorResult()

        assertEquals(ErrorType.Network.Forbidden, (result as Result.Error).type)
    }

    @Test
    fun otherCodesKeepTextRedirectAndMessage() {
        val dto = MessageDto(id = 5, title = "Title", text = "Body", linkUrl = "https://www.ebooks.example/x", dialogHeight = 120)

        val type = ErrorResponseDto("ERR_X", "Failed", dto, "https://www.ebooks.example/r").toErrorResult().type
            as ErrorType.Network.Underlying<*>

        assertEquals("ERR_X", type.code)
        assertEquals("Failed", type.text)
        assertEquals("https://www.ebooks.example/r", type.redirectUrl)
        val message = type.message as Message
        assertEquals(5, message.messageId)
        // The Message's string form joins the title and the text with ": ".
        assertEquals("Title: Body", message.toString())
        assertEquals("https://www.ebooks.example/x", message.recipient)
        // The MessageDto's linkUrl becomes the recipient, and its dialogHeight becomes the height.
        assertEquals(120, message.height)
    }

    @Test
    fun missingMessageStaysMissing() {
        // Only the code is given, and the other constructor parameters take their defaults. A code
        // of "500" still maps to Underlying.
        val type = ErrorResponseDto("500").toErrorResult().type as ErrorType.Network.Underlying<*>

        // A missing MessageDto stays null and does not become an empty Message.
        assertEquals(null, type.message)
    }
}
