/*
 * Exercises MyLibraryRepositoryImpl without any screen, built from StandInApp.component's library
 * repository and a load use case made by SingletonCImpl. One number owns three books, two of one
 * series. books sets the group type, then takes the first Success from observeItemList whose list
 * passes a settled check, on the main thread through StandInApp.awaitMain. With BY_SERIES the ids
 * are eb1-1003 and s1; with NONE all three books are listed.
 */
package cz.o2.active.clean.presentation.library

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.library.my.MyLibraryRepositoryImpl
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.domobilu.application.DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl
import cz.o2.domobilu.application.O2Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInApp

/**
 * My library's book tab, loaded from the API stand-in as the library screens get it: books of one series
 * stand as one group, the others as single items; with grouping off every book is listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class MyLibraryGroupingTest {

    @Test
    fun booksOfOneSeriesStandAsOneGroupUntilGroupingIsOff() {
        StandInApp.signIn("420601000721")
        listOf("eb1-1001", "eb1-1002", "eb1-1003").forEach { StandInApp.server.markPaid("420601000721", it, 99) }
        val component = StandInApp.component
        val repository = MyLibraryRepositoryImpl(
            component.libraryRepository.get(),
            SingletonCImpl.createLoadLibraryItemsUseCase(component),
        )

        // Waits for a list with at least one Group, so an emission made before regrouping is
        // skipped.
        val grouped = books(repository, MediaListGroupType.BY_SERIES) { list -> list.any { it is MediaListItem.Group } }
        assertEquals(listOf("eb1-1003", "s1"), grouped.map { it.id }.sorted())

        // Waits until no Group remains, so the grouped list left from the previous call is not
        // taken for the new one.
        val single = books(repository, MediaListGroupType.NONE) { list -> list.none { it is MediaListItem.Group } }
        assertEquals(listOf("eb1-1001", "eb1-1002", "eb1-1003"), single.map { it.id }.sorted())
    }

    private fun books(
        repository: MyLibraryRepositoryImpl,
        groupType: MediaListGroupType,
        settled: (List<MediaListItem>) -> Boolean,
    ): List<MediaListItem> = StandInApp.awaitMain {
        // The group type is set before observing, so the flow's later emissions reflect it.
        repository.setGroupType(groupType)
        // Throws TimeoutCancellationException if no matching Success arrives within 10 000 ms,
        // failing the test instead of hanging it.
        withTimeout(10_000) {
            val result = repository.observeItemList(MediaItemListType.Book)
                .first { it is RepositoryResult.Success && settled(it.data) }
            (result as RepositoryResult.Success).data
        }
    }
}
