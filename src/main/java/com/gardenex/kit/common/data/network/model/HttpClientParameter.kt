package com.gardenex.kit.common.data.network.model

/**
 * Represents an additional request parameter together with its base URL.
 *
 * @property param the parameter.
 * @property baseUrl the base URL.
 */
data class HttpClientParameter(
    val param: Pair<String, String>,
    val baseUrl: String,
)
