/*
 * Binds the in-app review repository interface to its implementation in Hilt's activity component,
 * so each activity gets that implementation.
 */
package cz.o2.active.clean.di

import cz.o2.active.clean.data.repository.review.InAppReviewRepositoryImpl
import cz.o2.active.clean.domain.repository.review.InAppReviewRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.scopes.ActivityScoped
import dagger.hilt.android.components.ActivityComponent

/**
 * Module with activity context-scoped dependencies.
 *
 * Scoped to the lifetime of an [Activity].
 */
@Module
@InstallIn(ActivityComponent::class)
public abstract class ActivityModule {

    /**
     * Activity scoping shares one repository across an activity instance, and it is dropped with
     * that activity. InAppReviewActivityEntryPoint reaches the same binding.
     */
    @Binds
    @ActivityScoped
    abstract fun bindInAppReviewRepository(impl: InAppReviewRepositoryImpl): InAppReviewRepository
}
