/*
 * Declares the two user events the collapsed audiobook player screen can emit.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.action

sealed interface AudiobookCollapsedPlayerScreenAction {

    data object ScreenClick : AudiobookCollapsedPlayerScreenAction

    data object CloseButtonClick : AudiobookCollapsedPlayerScreenAction
}
