/*
 * Sends support feedback and fetches help pages through the injected ApiClient, switching to the
 * IO dispatcher for each call and returning a Result typed with a network error. Feedback goes out
 * as a form body built from the request fields. Page fetches add query parameters from getParams,
 * which turns the request variant into at most one parameter.
 */
package cz.o2.active.clean.data.source.remote.help

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.network.ApiClient
import cz.o2.active.clean.data.network.model.RequestBody
import cz.o2.active.clean.data.source.remote.help.model.request.GetPageRequestDto
import cz.o2.active.clean.data.source.remote.help.model.request.SendFeedbackRequestDto
import cz.o2.active.clean.data.source.remote.help.model.response.HelpPageResponseDto
import cz.o2.active.clean.data.source.remote.help.model.response.SendFeedbackResponseDto
import cz.o2.active.clean.domain.source.remote.help.HelpRemoteDataSource
import cz.o2.domobilu.api.Api
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.util.StringValues
import io.ktor.util.StringValuesBuilderImpl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HelpRemoteDataSourceImpl @Inject constructor(
    private val apiClient: ApiClient
) : HelpRemoteDataSource {

    override suspend fun sendFeedback(
        dto: SendFeedbackRequestDto
    ): Result<SendFeedbackResponseDto, ErrorType.Network> = withContext(Dispatchers.IO) {
        val url = Api.API_URL + "/help/support"

        // POST goes straight to the regular client, without the cache fallback
        apiClient.request<SendFeedbackResponseDto>(
            HttpMethod.Post,
            url,
            body = RequestBody.Form(Parameters.build {
                // Email and msisdn are sent as the strings held in their value properties, while
                // text is sent as is.
                append("email", dto.email.value)
                append("msisdn", dto.msisdn.value)
                append("text", dto.text)
                // Name and helpId are added only when they are non-null, so missing values are
                // left out instead of being sent empty; helpId is converted with toString, so 42
                // is sent as "42".
                dto.name?.let { append("name", it) }
                dto.helpId?.let { append("helpId", it.toString()) }
            })
        )
    }

    override suspend fun fetchHelpPage(
        dto: GetPageRequestDto
    ): Result<HelpPageResponseDto, ErrorType.Network> = withContext(Dispatchers.IO) {
        val url = Api.API_URL + "/help"

        // GET is served by the cache client, retried with a max-stale header on failure
        apiClient.request<HelpPageResponseDto>(
            HttpMethod.Get,
            url,
            parameters = getParams(dto)
        )
    }

    /**
     * Matches the request variant: IdDto adds id, Code adds code, and MainDto adds nothing, so the
     * plain help URL is requested. The false argument keeps parameter names case-sensitive.
     */
    private fun getParams(
        dto: GetPageRequestDto
    ): StringValues = StringValuesBuilderImpl(false).apply {
        when (dto) {
            is GetPageRequestDto.IdDto -> append("id", dto.id)
            is GetPageRequestDto.Code -> append("code", dto.code)
            GetPageRequestDto.MainDto -> Unit
        }
    }.build()
}
