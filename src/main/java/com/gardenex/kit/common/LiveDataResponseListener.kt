/*
 * Base listener that parses each response with the subclass's parseResponse into the shared
 * response field and posts the outcome to liveData as a Result.
 */
package com.gardenex.kit.common

import androidx.lifecycle.MutableLiveData
import kotlin.Result
import okhttp3.Headers

abstract class LiveDataResponseListener<T : Any> : HoldResponseListener<T>() {

    val liveData = MutableLiveData<Result<T>>()

    override fun onStart() = Unit
    override fun onProgress(progress: Int, fromCache: Boolean) = postResult()
    override fun onFinish() = Unit

    abstract fun parseResponse(statusCode: Int, data: String, headers: Headers): T

    /**
     * A parse failure is logged and returns false, and response keeps its earlier value.
     */
    override fun onResponse(statusCode: Int, data: String, headers: Headers, fromCache: Boolean) = try {
        response = parseResponse(statusCode, data, headers)
        true
    } catch (err: Exception) {
        err.printStackTrace()
        false
    }

    /**
     * An error still posts success if an earlier response was parsed; only with no response does
     * it post a failure carrying the status code.
     */
    override fun onError(statusCode: Int) = response?.let {
        postResult()
    } ?: liveData.postValue(Result.failure(Exception("Request failed with code: $statusCode")))

    private fun postResult() = response?.let {
        liveData.postValue(Result.success(it))
    } ?: liveData.postValue(Result.failure(Exception("Missing response data")))
}
