/*
 * Lets code outside Hilt injection pull user dependencies from the application-wide singleton
 * component.
 */
package cz.o2.active.clean.di.entrypoint

import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Interface specifying available user-scoped dependencies.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface UserEntryPoint {

    /**
     * Returns the singleton that SingletonModule binds to UserRepositoryImpl.
     */
    fun getUserRepository(): UserRepository

    @Deprecated(message = "This is only here for legacy compatibility reasons with old API status (which gets removed)")
    fun getUserManager(): UserManager
}
