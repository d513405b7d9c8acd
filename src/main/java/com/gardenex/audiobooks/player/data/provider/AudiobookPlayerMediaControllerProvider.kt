/*
 * Holds an application Context and a mutable MediaController future that starts as null and stays
 * so until some caller assigns it.
 */
package com.gardenex.audiobooks.player.data.provider

import android.content.Context
import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture

class AudiobookPlayerMediaControllerProvider(val context: Context) {

    var mediaControllerFuture: ListenableFuture<MediaController>? = null

}
