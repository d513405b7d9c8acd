package com.gardenex.kit.common.data.network.model

/**
 * Represents a model for HTTP authorization configuration.
 *
 * @property header optional additional header pair.
 * @property parameter optional additional parameter.
 */
data class HttpClientAuthorization(
    val header: Pair<String, String>? = null,
    val parameter: HttpClientParameter? = null,
)
