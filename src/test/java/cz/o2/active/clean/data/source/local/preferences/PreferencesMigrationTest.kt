/*
 * Tests the two DataStore migrations that read legacy SharedPreferences. The user migration reads
 * the file named after the package, and the library migration reads the file with the
 * ".library_preferences" suffix. Each test writes raw legacy keys with commit(), so they are
 * stored before the migration is created. It then calls shouldMigrate and migrate with a default
 * or given preferences object and compares the full result. The cases cover a full import, current
 * values taking precedence, unknown legacy strings being skipped and no legacy keys at all.
 */
package cz.o2.active.clean.data.source.local.preferences

import android.content.Context
import cz.o2.active.clean.data.source.local.preferences.library.LibraryPreferences
import cz.o2.active.clean.data.source.local.preferences.library.migration.initialLibrarySharedPreferencesMigration
import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.data.source.local.preferences.user.migration.InitialUserSharedPreferencesMigration
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderData
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import cz.o2.active.clean.presentation.library.model.MyLibraryTab
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The account and library settings of older versions move from SharedPreferences into the
 * DataStores.
 */
@RunWith(RobolectricTestRunner::class)
class PreferencesMigrationTest {

    /**
     * Robolectric application context; the legacy files and both migrations use it.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun legacyUserSettingsAreImported() = runBlocking {
        // Legacy values are lower-case strings, epoch milliseconds and an ISO date; the expected
        // object below shows where each one lands.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("tracking", false)
            .putString("readerType", "pocket_book")
            .putLong("readerTypeTime", 1000L)
            .putString("blockingType", "hard")
            .putString("paymentMethod", "card")
            .putLong("paymentMethodTime", -1L)
            .putString("operator", "t-mobile")
            .putString("reviewBlockingEndDate", "2025-01-31")
            .commit()
        val migration = InitialUserSharedPreferencesMigration(context)

        // True here because legacy keys are present.
        assertTrue(migration.shouldMigrate(UserPreferences()))
        // Worked mapping: "pocket_book" with time 1000 becomes a POCKET_BOOK reader at epoch 1000
        // ms, and "hard", "card" and "t-mobile" become HARD, CARD and T_MOBILE. "2025-01-31"
        // becomes a LocalDate, and a paymentMethodTime of -1 becomes null.
        assertEquals(
            UserPreferences(
                paymentMethod = UserPaymentMethod.CARD,
                paymentMethodTime = null,
                bookReaderData = UserBookReaderData(UserBookReaderType.POCKET_BOOK, Instant.fromEpochMilliseconds(1000L)),
                isTrackingAllowed = false,
                paymentBlockingType = UserPaymentBlockingType.HARD,
                mobileNetworkOperator = UserMobileNetworkOperator.T_MOBILE,
                inAppReviewBlockingEndDate = LocalDate(2025, 1, 31),
            ),
            migration.migrate(UserPreferences())
        )
    }

    @Test
    fun storedUserValuesWinAndUnknownLegacyValuesAreSkipped() = runBlocking {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putString("paymentMethod", "card")
            .putString("blockingType", "unknown")
            .putString("operator", "unknown")
            .commit()
        // A payment method is already set, so the legacy "card" must not replace CARRIER.
        val current = UserPreferences(paymentMethod = UserPaymentMethod.CARRIER)

        val migrated = InitialUserSharedPreferencesMigration(context).migrate(current)

        // Unchanged: the set payment method is kept, and both "unknown" strings map to nothing, so
        // their fields keep their defaults.
        assertEquals(current, migrated)
    }

    @Test
    fun nothingToImportWithoutLegacyKeys() = runBlocking {
        // With no legacy keys written in this test, both migrations report nothing to do.
        assertFalse(InitialUserSharedPreferencesMigration(context).shouldMigrate(UserPreferences()))
        assertFalse(initialLibrarySharedPreferencesMigration(context).shouldMigrate(LibraryPreferences()))
    }

    @Test
    fun legacyLibrarySettingsAreImported() = runBlocking {
        // Library keys are integer positions: tab 2, sort position 1 with direction 0, group value
        // 2, and a sub-library position without a direction.
        context.getSharedPreferences(context.packageName + ".library_preferences", Context.MODE_PRIVATE).edit()
            .putInt("MyLibrary.CURRENT_TAB_POSITION", 2)
            .putInt("MyLibrary.SORT_ORDER_POSITION", 1)
            .putInt("MyLibrary.SORT_ORDER_DIRECTION", 0)
            .putInt("MyLibrary.ITEMS_GROUP_TYPE_VALUE", 2)
            .putInt("MySubLibrary.SORT_ORDER_POSITION", 0)
            .commit()
        val migration = initialLibrarySharedPreferencesMigration(context)

        assertTrue(migration.shouldMigrate(LibraryPreferences()))
        // Traced: tab 2 picks MyLibraryTab.tabs[2], group value 2 is BY_AUTHOR, and position 1
        // with direction 0 is ALPHABETICAL_ASC.
        assertEquals(
            LibraryPreferences(
                libraryLastTab = MyLibraryTab.tabs[2],
                libraryGroupType = MediaListGroupType.BY_AUTHOR,
                librarySortOrder = MediaListSortOrder.ALPHABETICAL_ASC,
                // A position without its direction keeps the current order.
                subLibrarySortOrder = MediaListSortOrder.DATE_PUBLISHED_DESC,
            ),
            migration.migrate(LibraryPreferences())
        )
    }
}
