package com.gardenex.kit.common.domain.provider

/**
 * Provides methods for sending information to analytics providers.
 */
interface AnalyticsProvider {
    /**
     * Logs exception and additional custom data for debug and further analysis.
     *
     * @param exc exception to log
     * @param customData additional custom data for more detailed exception info
     */
    fun logException(
        exc: Exception,
        vararg customData: String,
    )

    /**
     * Logs an illegal state exception for debug and further analysis.
     *
     * @param exception illegal state of an app
     */
    fun logIllegalState(exception: IllegalStateException)

    /**
     * errorCode defaults to 0 and errorType to null, so a plain event passes only its action id.
     */
    fun logEvent(
        firebaseActionId: String,
        errorCode: Int = 0,
        errorType: String? = null,
    )
}
