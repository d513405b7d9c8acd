/*
 * Formats the float with one decimal place and a percent sign, so 12.345f gives "12.3 %".
 */
package com.gardenex.kit.common.extension

fun Float.formatPercent(): String = String.format("%.1f %%", this)
