package com.gardenex.audiobooks.player.migration.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * DI module for audiobook data migration.
 */
@InstallIn(SingletonComponent::class)
@Module
abstract class AudiobookDataMigrationSingletonModule
