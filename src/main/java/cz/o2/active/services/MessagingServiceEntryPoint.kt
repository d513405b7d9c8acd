/*
 * Hilt entry point that lets the static sync code in MessagingService fetch ExponeaApi from the
 * singleton component.
 */
package cz.o2.active.services

import cz.o2.active.api.ExponeaApi
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface MessagingServiceEntryPoint {
    fun getExponeaApi(): ExponeaApi
}
