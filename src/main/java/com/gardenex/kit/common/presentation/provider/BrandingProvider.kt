/*
 * Declares one read-only Branding property for implementers to supply.
 */
package com.gardenex.kit.common.presentation.provider

import com.gardenex.kit.common.presentation.theme.branding.Branding

@Deprecated(
    message = "",
)
interface BrandingProvider {

    val branding: Branding
}
