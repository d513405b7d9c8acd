package com.gardenex.audiobooks.player.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/**
 * Module for the sample player's fragment scope.
 */
@InstallIn(FragmentComponent::class)
@Module
@Suppress("UnnecessaryAbstractClass")
abstract class AudiobookSamplePlayerFragmentModule {
    companion object
}
