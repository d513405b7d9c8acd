package com.gardenex.kit.common.data.network.exception

/**
 * Represents an [Exception] for the case when server returns no content.
 */
object NoContentException : Exception()
