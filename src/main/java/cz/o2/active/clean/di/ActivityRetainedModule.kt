package cz.o2.active.clean.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

/**
 * Module with activity (retained) context-scoped dependencies.
 *
 * Retained across configuration changes of an [Activity].
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
public abstract class ActivityRetainedModule
