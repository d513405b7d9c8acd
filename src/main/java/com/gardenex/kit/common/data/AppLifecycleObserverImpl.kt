/*
 * Tracks whether the app process is in the foreground or background and exposes that as
 * lifecycleState. A process lifecycle observer is registered at construction, and its onStart and
 * onStop callbacks write the state.
 */
package com.gardenex.kit.common.data

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.gardenex.kit.common.domain.AppLifecycleObserver
import com.gardenex.kit.common.domain.model.AppLifecycleState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class AppLifecycleObserverImpl @Inject constructor() : AppLifecycleObserver {

    /**
     * Starts as Backgrounded; a new lifecycle observer is brought up to the current state, so an
     * already started process switches to Foregrounded on registration.
     */
    private val state = MutableStateFlow<AppLifecycleState>(AppLifecycleState.Backgrounded)

    override val lifecycleState get() = state

    init {
        // The process lifecycle accepts observers only on the main thread, so this class must be
        // constructed there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object : DefaultLifecycleObserver {

                override fun onStart(owner: LifecycleOwner) {
                    Timber.d("AppLifecycleState: Foregrounded")
                    state.value = AppLifecycleState.Foregrounded
                }

                override fun onStop(owner: LifecycleOwner) {
                    Timber.d("AppLifecycleState: Backgrounded")
                    state.value = AppLifecycleState.Backgrounded
                }
            }
        )
    }
}
