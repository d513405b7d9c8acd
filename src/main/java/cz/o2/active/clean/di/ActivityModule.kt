package cz.o2.active.clean.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Module with activity context-scoped dependencies.
 *
 * Scoped to the lifetime of an [Activity].
 */
@Module
@InstallIn(ActivityComponent::class)
public abstract class ActivityModule
