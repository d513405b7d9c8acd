/*
 * Configures each shared Ktor plugin from one lambda, picking a branch by the config type that
 * install passes in. Timeouts come from the shared constants, and JSON goes through the shared
 * kotlinx json instance. Gzip and deflate are registered for compressed bodies, and logging goes
 * to HttpClientTimberLogger. Other config types are ignored.
 */
package com.gardenex.kit.common.data.network

import com.gardenex.kit.common.data.network.exception.NoContentException
import com.gardenex.kit.common.data.network.logger.HttpClientTimberLogger
import com.gardenex.kit.common.data.serialization.json
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.compression.ContentEncodingConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.util.DeflateEncoder
import io.ktor.util.GZipEncoder

internal class PluginConfigurator : Function1<Any?, Unit> {

    override fun invoke(pluginConfig: Any?) {
        if (pluginConfig is HttpTimeoutConfig) {
            with(pluginConfig) {
                // Ktor takes milliseconds, so 10 seconds becomes 10000 and 30 seconds becomes
                // 30000.
                connectTimeoutMillis = connectTimeout.inWholeMilliseconds
                requestTimeoutMillis = requestTimeout.inWholeMilliseconds
            }
        } else if (pluginConfig is ContentNegotiationConfig) {
            with(pluginConfig) {
                register(ContentType.Application.Json, KotlinxSerializationConverter(json.value))
            }
        } else if (pluginConfig is ContentEncodingConfig) {
            with(pluginConfig) {
                customEncoder(GZipEncoder)
                customEncoder(DeflateEncoder)
            }
        } else if (pluginConfig is LoggingConfig) {
            with(pluginConfig) {
                this.logger = HttpClientTimberLogger
                // ALL logs the headers and bodies of every request and response.
                this.level = LogLevel.ALL
            }
        } else if (pluginConfig is HttpCallValidatorConfig) {
            with(pluginConfig) {
                validateResponse { response ->
                    if (response.status == HttpStatusCode.NoContent) {
                        // 204 is a success status, so expectSuccess lets it through; this check
                        // makes it throw NoContentException instead.
                        throw NoContentException
                    }
                }
            }
        }
    }
}
