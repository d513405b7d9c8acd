package cz.o2.active.clean.di.entrypoint

import cz.o2.active.clean.domain.repository.review.InAppReviewRepository

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Interface specifying available in-app review dependencies.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface InAppReviewActivityEntryPoint {

    /**
     * Lets classes that Hilt cannot inject fetch the activity-scoped repository through
     * EntryPoints.
     */
    fun getInAppReviewRepository(): InAppReviewRepository
}
