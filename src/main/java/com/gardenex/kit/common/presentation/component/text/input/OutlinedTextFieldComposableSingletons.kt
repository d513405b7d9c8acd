/*
 * Holds two composable lambdas as object properties, so each is created once and the same instance
 * is reused wherever it is passed.
 */
package com.gardenex.kit.common.presentation.component.text.input

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable

@ExperimentalMaterialApi
@ExperimentalFoundationApi
object OutlinedTextFieldComposableSingletons {

    val trailingIcon: @Composable () -> Unit = {
        TrailingIcon()
    }

    val loadingIndicator: @Composable () -> Unit = {
        LoadingIndicator()
    }
}
