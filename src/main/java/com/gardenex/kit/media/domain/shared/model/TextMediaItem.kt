/*
 * Base type for text media; it adds no members to MediaItem.
 */
package com.gardenex.kit.media.domain.shared.model

interface TextMediaItem : MediaItem
