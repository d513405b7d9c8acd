package com.gardenex.kit.common.data.network.model

/**
 * Holds keys of additional HTTP headers.
 */
object HttpXHeaderKey {

    /**
     * Represents a header to hold device type.
     */
    const val deviceType = "X-Device-Type"

    /**
     * Represents a header to hold internet connection type.
     */
    const val connectionType = "X-Connection-Type"

    /**
     * Represents a header to disable purchase.
     */
    const val disablePurchase = "X-Disable-Purchase"
}
