/*
 * Builds one custom command button per CustomCommand value, resolving each title string through
 * the application context and attaching its session command and icon. The list is computed once,
 * when the provider is constructed; when isApi33OrNewer is false, the list is empty and no strings
 * are loaded.
 */
package com.gardenex.audiobooks.player.data.provider

import android.content.Context
import androidx.media3.session.CommandButton
import com.gardenex.audiobooks.player.data.provider.model.CustomCommand
import com.gardenex.audiobooks.player.domain.provider.CustomCommandsProvider
import com.gardenex.kit.common.extension.isApi33OrNewer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class CustomCommandsProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : CustomCommandsProvider {

    override val commandButtons: List<CommandButton> =
        if (isApi33OrNewer) {
            CustomCommand.values().map {
                CommandButton.Builder().apply {
                    setDisplayName(context.getString(it.titleR))
                    setSessionCommand(it.sessionCommand)
                    setIconResId(it.iconR)
                }.build()
            }
        }
        else {
            listOf()
        }

}
