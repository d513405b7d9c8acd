/*
 * Reads a typed value by key, throwing IllegalStateException that names the key when the value is
 * missing or null.
 */
package com.gardenex.kit.common.extension

import androidx.lifecycle.SavedStateHandle

inline fun <reified T> SavedStateHandle.getRequiredValue(key: String): T = this
    .get<T>(key)
    .run {
        check(this != null) { "Required SavedStateHandle value for the key: $key is not available!" }
        this@run
    }
