package com.gardenex.kit.common.domain.network

import com.gardenex.kit.common.data.network.model.HttpClientAuthorization

import java.util.ArrayList

/**
 * Defines settings for setting up Ktor Http Client.
 */
interface HttpClientDataProvider {
    val userAgent: String
    /**
     * Nullable, so a provider can supply no authorization at all.
     */
    val authorization: HttpClientAuthorization?
    val headers: List<Pair<String, String>>?
}
