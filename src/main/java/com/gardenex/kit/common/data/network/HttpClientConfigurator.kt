/*
 * Serves as one config lambda for several Ktor builders, choosing a branch by the runtime type of
 * its argument. For the client config it installs the shared plugins through PluginConfigurator
 * and installs a new instance of itself for UserAgent. The UserAgent branch then copies the
 * provider's agent string, and the DefaultRequest branch appends headers. Arguments of any other
 * type are ignored.
 */
package com.gardenex.kit.common.data.network

import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging

internal class HttpClientConfigurator(private val provider: HttpClientDataProvider) :
    Function1<Any?, Unit> {

    override fun invoke(config: Any?) {
        if (config is HttpClientConfig<*>) {
            with(config) {
                developmentMode = true
                // Error status codes make the call throw instead of returning the response.
                expectSuccess = true

                install(Logging, PluginConfigurator())
                install(HttpTimeout, PluginConfigurator())
                install(ContentNegotiation, PluginConfigurator())
                install(ContentEncoding, PluginConfigurator())
                install(HttpCallValidator, PluginConfigurator())
                // A new instance with the same provider is passed, so the UserAgentConfig branch
                // below configures this plugin.
                install(UserAgent, HttpClientConfigurator(provider))
            }
        } else if (config is UserAgentConfig) {
            with(config) {
                agent = provider.userAgent
            }
        } else if (config is DefaultRequest.DefaultRequestBuilder) {
            with(config) {
                // prepare headers for the request
                with(headers) {
                    provider.authorization?.header?.let { header ->
                        this.append(header.first, header.second)
                    }

                    // Extra headers are appended after the authorization header; append keeps
                    // existing values, so a repeated name ends up with several values.
                    provider.headers?.forEach { header ->
                        this.append(header.first, header.second)
                    }
                }
            }
        }
    }
}
