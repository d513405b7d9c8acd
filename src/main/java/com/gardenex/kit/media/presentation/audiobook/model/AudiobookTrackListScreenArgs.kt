/*
 * Declares a singleton object with no members, carrying no data or behaviour.
 */
package com.gardenex.kit.media.presentation.audiobook.model

object AudiobookTrackListScreenArgs
