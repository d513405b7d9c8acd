/*
 * Describes an image by an optional URI and optional text description.
 */
package com.gardenex.kit.common.presentation.component.resource.image

import android.net.Uri

class RemoteImageDesc(
    val uri: Uri? = null,
    val description: String? = null,
) : ImageDesc()
