package com.gardenex.kit.common.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent

/**
 * Bindings here live only as long as a Hilt ServiceComponent.
 */
@Module
@InstallIn(ServiceComponent::class)
internal abstract class KitCommonServiceModule {

    companion object
}
