/*
 * Holds styled Compose text in a StringDesc that has no resource id.
 */
package com.gardenex.kit.common.presentation.component.resource.string

import androidx.compose.ui.text.AnnotatedString

class AnnotatedStringDesc(
    val annotatedText: AnnotatedString,
) : StringDesc(-1)
