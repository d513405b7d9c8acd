package com.gardenex.kit.common.domain

import com.gardenex.kit.common.domain.model.AppLifecycleState

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Observes app's foreground and background states.
 */
interface AppLifecycleObserver {
    /**
     * Exposed as mutable, so any holder can set it; equal values are not re-emitted.
     */
    val lifecycleState: MutableStateFlow<AppLifecycleState>
}
