/*
 * Holds the fixed notification id used for the download group summary.
 */
package com.gardenex.downloader2.data.manager

internal const val NOTIFICATION_SUMMARY_ID = 17127
