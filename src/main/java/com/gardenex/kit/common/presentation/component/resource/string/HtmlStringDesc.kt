/*
 * Holds raw HTML text, which base resolution returns exactly as given.
 */
package com.gardenex.kit.common.presentation.component.resource.string

class HtmlStringDesc(
    val htmlText: String,
) : StringDesc(-1, htmlText)
