/*
 * Marks book items as a kind of text media item, adding no members.
 */
package com.gardenex.kit.media.domain.book.model

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

interface BookMediaItem : TextMediaItem
