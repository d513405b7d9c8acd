/*
 * Declares the network calls for help content: sending user feedback and fetching a help page.
 * Both suspend and wrap the response DTO or a network error in a Result.
 */
package cz.o2.active.clean.domain.source.remote.help

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.help.model.request.GetPageRequestDto
import cz.o2.active.clean.data.source.remote.help.model.request.SendFeedbackRequestDto
import cz.o2.active.clean.data.source.remote.help.model.response.HelpPageResponseDto
import cz.o2.active.clean.data.source.remote.help.model.response.SendFeedbackResponseDto

interface HelpRemoteDataSource {

    suspend fun sendFeedback(request: SendFeedbackRequestDto): Result<SendFeedbackResponseDto, ErrorType.Network>

    /**
     * The request DTO carries what picks the page; a failed call gives ErrorType.Network instead
     * of the page.
     */
    suspend fun fetchHelpPage(request: GetPageRequestDto): Result<HelpPageResponseDto, ErrorType.Network>
}
