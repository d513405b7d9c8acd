/*
 * Applies one request's settings to a Ktor HttpRequestBuilder. Because it is a function object, it
 * can be passed straight to HttpClient.request or called inside another builder block. It sets the
 * method, the extra query values, the URL and a body chosen by the RequestBody kind. It also marks
 * requests made over wifi.
 */
package cz.o2.active.clean.data.network

import com.gardenex.kit.common.data.network.model.HttpXHeaderKey
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState

import cz.o2.active.clean.data.network.model.RequestBody

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.StringValues

class ApiClientRequestBuilder(
    private val method: HttpMethod,
    private val urlString: String,
    private val client: ApiClient,
    private val body: RequestBody?,
    private val queryValues: StringValues?
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        with(builder) {
            this.method = this@ApiClientRequestBuilder.method
            url(ApiClientRequestBuilderQuery(queryValues))
            url(urlString)
            // The JSON content type lets the serializer encode the dto. A form body gets its
            // urlencoded content type from FormDataContent itself.
            when (val body = this@ApiClientRequestBuilder.body) {
                is RequestBody.Json -> {
                    contentType(ContentType.Application.Json)
                    setBody(body.dto)
                }

                is RequestBody.Form -> setBody(FormDataContent(body.parameters))

                null -> {
                    /* do nothing */
                }
            }
            // Mark requests sent over wifi
            if (client.connectivityRepository.observeConnectionState().value is ConnectionState.Online.Wifi) {
                header(
                    key = HttpXHeaderKey.connectionType,
                    value = "wifi"
                )
            }
        }
    }
}
