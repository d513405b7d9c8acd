/*
 * Loads an image through Glide as a Bitmap on the IO dispatcher, because get() blocks; a null
 * model or any load failure yields null.
 */
package com.gardenex.tts.domain.extension

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBitmap(context: Context, model: String?): Bitmap? =
    if (model == null) {
        null
    } else {
        try {
            withContext(Dispatchers.IO) {
                Glide.with(context).asBitmap().load(model).submit().get()
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being swallowed as a
            // failed load.
            throw e
        } catch (e: Exception) {
            null
        }
    }
