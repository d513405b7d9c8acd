/*
 * Lets classes that Hilt cannot inject get the ConnectivityRepository binding from the
 * application-wide SingletonComponent through this Hilt entry point.
 */
package com.gardenex.kit.common.di.entrypoint

import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Entry point to provide application **singleton class** dependencies.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface KitCommonSingletonEntryPoint {
    fun getConnectivityRepository(): ConnectivityRepository
}
