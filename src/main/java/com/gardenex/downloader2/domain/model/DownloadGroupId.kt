/*
 * Typed group id string, kept apart from item ids by the compiler.
 */
package com.gardenex.downloader2.domain.model

@JvmInline
value class DownloadGroupId(val value: String)
