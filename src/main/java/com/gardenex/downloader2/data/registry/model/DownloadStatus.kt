package com.gardenex.downloader2.data.registry.model

/**
 * Stored status of a download item; Room keeps it as [code] (DownloadItemEntityStatusConverter).
 */
enum class DownloadStatus(val code: Int) {
    NEW(0),
    DOWNLOADING(1),
    DOWNLOADED(2),
    FAILED(3),
}
