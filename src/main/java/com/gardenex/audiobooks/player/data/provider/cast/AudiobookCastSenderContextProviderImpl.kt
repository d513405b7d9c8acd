/*
 * Resolves the shared CastContext once, at construction, and exposes it as the Available state;
 * any exception is logged and mapped to an Unavailable state instead of propagating.
 */
package com.gardenex.audiobooks.player.data.provider.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.dynamite.DynamiteModule
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState
import timber.log.Timber

class AudiobookCastSenderContextProviderImpl(
    applicationContext: Context,
) : AudiobookCastSenderContextProvider {

    override val senderContextState: AudiobookCastSenderContextState = run {
        try {
            AudiobookCastSenderContextState.Available(CastContext.getSharedInstance(applicationContext))
        }
        catch (exception: Exception) {
            // Only runtime exceptions have their cause chain searched; a
            // DynamiteModule.LoadingException anywhere in that chain yields
            // ModuleLoadingException.
            if (exception is RuntimeException) {
                var throwable: Throwable? = exception.cause
                while (throwable != null) {
                    if (throwable is DynamiteModule.LoadingException) {
                        Timber.e(exception)
                        return@run AudiobookCastSenderContextState.Unavailable.ModuleLoadingException
                    }
                    throwable = throwable.cause
                }
            }
            // Any other failure, including an exception that is not a RuntimeException or a chain
            // without a loading error, becomes Unknown.
            Timber.e(exception)
            AudiobookCastSenderContextState.Unavailable.Unknown
        }
    }

}
