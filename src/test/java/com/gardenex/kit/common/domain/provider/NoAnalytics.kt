package com.gardenex.kit.common.domain.provider

/** Analytics for the tests of the gardenex kit: nothing is reported. */
internal object NoAnalytics : AnalyticsProvider {
    override fun logException(exc: Exception, vararg customData: String) = Unit
    override fun logIllegalState(exception: IllegalStateException) = Unit
    override fun logEvent(firebaseActionId: String, errorCode: Int, errorType: String?) = Unit
}
