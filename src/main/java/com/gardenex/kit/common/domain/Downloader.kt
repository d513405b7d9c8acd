package com.gardenex.kit.common.domain

import android.content.ContentValues
import android.util.Pair

import cz.o2.active.tools.ResponseListener

import java.util.ArrayList

import okhttp3.Headers

@Deprecated("This interface has to be moved to the descendant class from the particular project")
interface Downloader {
    /**
     * Nullable location, fileNameValues and authHeader let callers omit them; authHeader defaults
     * to null.
     */
    fun download(
        fileUrl: String,
        listener: OnResponseListener,
        location: String?,
        fileNameValues: ContentValues?,
        authHeader: ArrayList<Pair<String, String>>? = null,
    )

    /**
     * The only overload that accepts a null URL.
     */
    fun download(fileUrl: String?, listener: OnResponseListener)

    fun download(fileUrl: String, listener: ResponseListener)
    /**
     * Adds an explicit retry flag to the ResponseListener overload.
     */
    fun download(fileUrl: String, listener: ResponseListener, retry: Boolean)
    fun cancelAll()
    fun cancel(requestUrl: String)
    interface OnResponseListener {
        fun onResponse(
            state: Int,
            state_text: String,
            headers: Headers,
            unused: Boolean,
        ): Boolean

        fun onError(errorCode: Int)
        fun onProgress(
            percentFinish: Int,
            dataLoaded: Boolean,
        )

        fun onStart()
        fun onFinish()
    }
}
