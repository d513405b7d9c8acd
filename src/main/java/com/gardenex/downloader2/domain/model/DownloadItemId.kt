/*
 * Typed item id string, kept apart from group ids by the compiler.
 */
package com.gardenex.downloader2.domain.model

@JvmInline
value class DownloadItemId(val value: String)
