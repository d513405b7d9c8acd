/*
 * Holds the count used to pick a plural form, plus useInText.
 */
package com.gardenex.kit.common.presentation.component.resource.string

data class Quantity(
    val number: Int,
    val useInText: Boolean = true,
)
