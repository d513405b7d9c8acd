/*
 * Maps six favorites and library repository interfaces to their implementations in Hilt's
 * activity-retained component. Each binding is scoped, so every consumer within one retained
 * component shares a single instance. That instance outlives configuration changes such as
 * rotation, unlike the bindings in ActivityModule, which end with each activity object.
 */
package cz.o2.active.clean.di

import cz.o2.active.clean.data.repository.favorites.MyFavoritesRepositoryImpl
import cz.o2.active.clean.data.repository.library.batch.BatchHideRevealRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MyHiddenLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MyHiddenSubLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MyLibraryRepositoryImpl
import cz.o2.active.clean.data.repository.library.my.MySubLibraryRepositoryImpl
import cz.o2.active.clean.domain.repository.favorites.MyFavoritesRepository
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.my.MyHiddenLibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MyHiddenSubLibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MyLibraryRepository
import cz.o2.active.clean.domain.repository.library.my.MySubLibraryRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.scopes.ActivityRetainedScoped
import dagger.hilt.android.components.ActivityRetainedComponent

/**
 * Module with activity (retained) context-scoped dependencies.
 *
 * Retained across configuration changes of an [Activity].
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
public abstract class ActivityRetainedModule {

    /**
     * This is kept per retained activity, unlike FavoritesRepository, which SingletonModule binds
     * once for the whole application.
     */
    @Binds
    @ActivityRetainedScoped
    abstract fun bindMyFavoritesRepository(impl: MyFavoritesRepositoryImpl): MyFavoritesRepository

    /**
     * The same instance is returned after a configuration change, because the retained component
     * outlives the activity object.
     */
    @Binds
    @ActivityRetainedScoped
    abstract fun bindMyLibraryRepository(impl: MyLibraryRepositoryImpl): MyLibraryRepository

    /**
     * Sub-library repository, shared by everything injected within the same retained activity.
     */
    @Binds
    @ActivityRetainedScoped
    abstract fun bindMySubLibraryRepository(impl: MySubLibraryRepositoryImpl): MySubLibraryRepository

    /**
     * Hidden library repository, with the same lifetime as the visible library binding above.
     */
    @Binds
    @ActivityRetainedScoped
    abstract fun bindMyHiddenLibraryRepository(impl: MyHiddenLibraryRepositoryImpl): MyHiddenLibraryRepository

    /**
     * Hidden sub-library repository, retained alongside the other library bindings.
     */
    @Binds
    @ActivityRetainedScoped
    abstract fun bindMyHiddenSubLibraryRepository(impl: MyHiddenSubLibraryRepositoryImpl): MyHiddenSubLibraryRepository

    /**
     * Because it sits in the same component, the batch hide and reveal repository lives exactly as
     * long as the library repositories bound above.
     */
    @Binds
    @ActivityRetainedScoped
    abstract fun bindBatchHideRevealRepository(impl: BatchHideRevealRepositoryImpl): BatchHideRevealRepository
}
