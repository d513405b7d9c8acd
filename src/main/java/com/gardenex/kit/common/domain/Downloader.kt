package com.gardenex.kit.common.domain

import android.content.ContentValues
import android.util.Pair

import java.util.ArrayList

import okhttp3.Headers

@Deprecated("This interface has to be moved to the descendant class from the particular project")
interface Downloader {
    /**
     * Nullable body, values and headers let callers omit them; values and headers default to null.
     */
    fun download(
        url: String,
        listener: OnResponseListener,
        body: String?,
        values: ContentValues? = null,
        headers: ArrayList<Pair<String, String>>? = null,
    )

    /**
     * The only request that accepts a null URL: the cached copy is delivered first, then the
     * network answer.
     */
    fun readFromCache(url: String?, listener: OnResponseListener)

    /**
     * Takes the app's listeners (cz.o2.active.tools.ResponseListener) through the interface they
     * implement.
     */
    fun download(url: String, listener: OnResponseListener)
    /**
     * Adds an explicit notifyCached flag to the two-argument overload.
     */
    fun download(url: String, listener: OnResponseListener, notifyCached: Boolean)
    fun cancelAll()
    fun callUrl(url: String)

    /**
     * POST to the URL with nothing to send.
     */
    fun send(url: String, listener: OnResponseListener)

    /**
     * POST of a JSON body to the URL.
     */
    fun send(url: String, listener: OnResponseListener, body: String?)

    /**
     * POST like the five-argument download: a JSON body, else form values, with extra headers.
     */
    fun sendWithBody(
        url: String,
        listener: OnResponseListener,
        body: String?,
        values: ContentValues?,
        headers: ArrayList<Pair<String, String>>?,
    )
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
