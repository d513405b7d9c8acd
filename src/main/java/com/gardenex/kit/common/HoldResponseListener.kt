package com.gardenex.kit.common

import com.gardenex.kit.common.domain.Downloader

abstract class HoldResponseListener<T : Any> : Downloader.OnResponseListener {

    /**
     * Last successfully parsed value, or null until a parse succeeds. The app's APIs (ItemApi,
     * ItemDetailListener) set it themselves before calling onProgress.
     */
    var response: T? = null
}
