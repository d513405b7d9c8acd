/*
 * Builds a one-off DataStore migration that reads the legacy shared-preferences file and folds its
 * values into `UserPreferences`. The migration runs only if at least one listed key is still
 * present. Each key is parsed separately, and a loaded value only fills a field whose current
 * value still looks unset. The merged `UserPreferences` object returned by `migrate` becomes the
 * new stored data.
 */
package cz.o2.active.clean.data.source.local.preferences.user.migration

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

/**
 * Gives the entry's value in upper case if it is a `String`, and null for any other type or a
 * missing value, so a wrong type simply skips that key.
 */
private fun Map.Entry<String, *>.entryValueToUpperCase() = (value as? String)?.uppercase()

@Deprecated("")
fun InitialUserSharedPreferencesMigration(context: Context): SharedPreferencesMigration<UserPreferences> {
    // The same set is passed as `keysToMigrate` and checked in `shouldRunMigration`, so a key
    // added here is both read and gated on.
    val sharedPrefKeys = setOf(
        "tracking",
        "readerType",
        "readerTypeTime",
        "blockingType",
        "paymentMethod",
        "paymentMethodTime",
        "operator",
        "reviewBlockingEndDate"
    )

    // The legacy file is the one named after the package, opened in private mode; it is opened
    // once and shared by the producer and the run check.
    val sharedPrefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    // Once every key is gone from the file, `shouldRunMigration` returns false and the migration
    // is skipped.
    return SharedPreferencesMigration(
        produceSharedPreferences = { sharedPrefs },
        keysToMigrate = sharedPrefKeys,
        shouldRunMigration = { _ -> sharedPrefKeys.any { key -> sharedPrefs.contains(key) } },
        migrate = { sharedPrefsView, currentDataIgnored ->

            // set defaults from current state for optional fields
            var paymentMethod: UserPaymentMethod? = currentDataIgnored.paymentMethod
            var paymentMethodTime: Instant? = currentDataIgnored.paymentMethodTime
            var readerType = currentDataIgnored.bookReaderData.readerType
            var readerTypeTime: Instant? = currentDataIgnored.bookReaderData.readerTypeTime
            var isAllowedTracking = currentDataIgnored.isTrackingAllowed
            var blockingType: UserPaymentBlockingType? = currentDataIgnored.paymentBlockingType
            var operator: UserMobileNetworkOperator? = currentDataIgnored.mobileNetworkOperator
            var reviewBlockingEndDate: LocalDate? = currentDataIgnored.inAppReviewBlockingEndDate

            with(sharedPrefsView.getAll().entries) {
                forEach { entry ->
                    when (entry.key) {
                        "tracking" -> runCatching {
                            // Tracking is overwritten only while the current value is true, so an
                            // existing false is never turned back on by the legacy value.
                            val loadedTracking = entry.value as? Boolean
                            if (isAllowedTracking && loadedTracking != null) {
                                isAllowedTracking = loadedTracking
                            }
                        }
                        "readerType" -> runCatching {
                            val loadedReaderType = entry.entryValueToUpperCase()
                            // The legacy reader type replaces the current one only while the
                            // current value is `KINDLE`; for example, "pocket_book" becomes
                            // "POCKET_BOOK" and maps to `POCKET_BOOK`, while any unknown string
                            // falls back to `KINDLE`.
                            if (readerType == UserBookReaderType.KINDLE && loadedReaderType != null) {
                                readerType = when (loadedReaderType) {
                                    "KINDLE" -> UserBookReaderType.KINDLE
                                    "POCKET_BOOK" -> UserBookReaderType.POCKET_BOOK
                                    else -> UserBookReaderType.KINDLE
                                }
                            }
                        }
                        "readerTypeTime" -> runCatching {
                            val loadedReaderTypeTime = entry.value as? Long
                            // A stored -1 counts as "no time"; any other Long is read as epoch
                            // milliseconds, so 1000 becomes one second past the epoch.
                            if (readerTypeTime == null
                                && loadedReaderTypeTime != null
                                && loadedReaderTypeTime != -1L
                            ) {
                                readerTypeTime =
                                    Instant.fromEpochMilliseconds(loadedReaderTypeTime)
                            }
                        }
                        "blockingType" -> runCatching {
                            val loadedBlockingType = entry.entryValueToUpperCase()
                            // Only "HARD" and "SOFT", after upper-casing, give a value; any other
                            // string leaves the field null.
                            if (blockingType == null
                                && loadedBlockingType != null
                            ) {
                                blockingType = when (loadedBlockingType) {
                                    "HARD" -> UserPaymentBlockingType.HARD
                                    "SOFT" -> UserPaymentBlockingType.SOFT
                                    else -> null
                                }
                            }
                        }
                        "paymentMethod" -> runCatching {
                            // Only "CARRIER" and "CARD" map to a method; other strings leave the
                            // field null.
                            val loadedPaymentMethod = entry.entryValueToUpperCase()
                            if (paymentMethod == null
                                && loadedPaymentMethod != null
                            ) {
                                paymentMethod = when (loadedPaymentMethod) {
                                    "CARRIER" -> UserPaymentMethod.CARRIER
                                    "CARD" -> UserPaymentMethod.CARD
                                    else -> null
                                }
                            }
                        }
                        "paymentMethodTime" -> runCatching {
                            // As with the reader time, -1 means absent, and the field is filled
                            // only if it is still null.
                            val loadedPaymentMethodTime = entry.value as? Long
                            if (
                                paymentMethodTime == null
                                && loadedPaymentMethodTime != null
                                && loadedPaymentMethodTime != -1L
                            ) {
                                paymentMethodTime =
                                    Instant.fromEpochMilliseconds(loadedPaymentMethodTime)
                            }
                        }
                        "operator" -> runCatching {
                            val loadedOperator = entry.entryValueToUpperCase()
                            if (operator == null
                                && loadedOperator != null
                            ) {
                                // An exception thrown by `fromString` is caught by `runCatching`,
                                // so the operator keeps its current value.
                                operator = UserMobileNetworkOperator.fromString(loadedOperator)
                            }
                        }
                        "reviewBlockingEndDate" -> runCatching {
                            val loadedReviewBlockingEndDate = entry.entryValueToUpperCase()
                            if (reviewBlockingEndDate == null
                                && loadedReviewBlockingEndDate != null
                            ) {
                                // The string is upper-cased before `LocalDate.parse`; if parsing
                                // throws, `runCatching` discards the error and the date stays
                                // null.
                                reviewBlockingEndDate =
                                    LocalDate.parse(loadedReviewBlockingEndDate)
                            }
                        }
                    }
                }

                // The reader fields are merged with `copy`, so any other fields of
                // `bookReaderData` keep their current values.
                return@SharedPreferencesMigration UserPreferences(
                    paymentMethod = paymentMethod,
                    paymentMethodTime = paymentMethodTime,
                    bookReaderData = currentDataIgnored.bookReaderData.copy(
                        readerType = readerType,
                        readerTypeTime = readerTypeTime
                    ),
                    isTrackingAllowed = isAllowedTracking,
                    paymentBlockingType = blockingType,
                    mobileNetworkOperator = operator,
                    inAppReviewBlockingEndDate = reviewBlockingEndDate
                )
            }
        }
    )
}
