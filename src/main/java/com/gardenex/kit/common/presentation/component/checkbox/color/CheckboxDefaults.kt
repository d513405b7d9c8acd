package com.gardenex.kit.common.presentation.component.checkbox.color

/**
 * Empty object for checkbox defaults; it declares no members itself.
 */
object CheckboxDefaults
