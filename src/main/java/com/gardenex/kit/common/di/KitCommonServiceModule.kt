/*
 * Supplies service-scoped bindings; here that is a CoroutineScope tied to the running service,
 * injectable under the ServiceCoroutineScope qualifier.
 */
package com.gardenex.kit.common.di

import android.app.Service
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(ServiceComponent::class)
internal abstract class KitCommonServiceModule {

    /**
     * Precondition: the Service being injected must extend LifecycleService, since the provider
     * casts to it; any other Service type fails with a ClassCastException when the scope is
     * requested.
     */
    companion object {

        /**
         * The service's own lifecycle scope, cancelled when the service is destroyed.
         */
        @Provides
        @ServiceCoroutineScope
        fun provideServiceCoroutineScope(service: Service): CoroutineScope =
            (service as LifecycleService).lifecycleScope
    }
}
