/*
 * Builds a DataStore migration that moves the library settings from the old shared-preferences
 * file into LibraryPreferences. It runs only while at least one of six known keys is present, and
 * the migration library removes the listed keys afterwards. The transform scans the migrated
 * entries and keeps each usable integer. It then pairs each sort position with its direction and
 * maps the tab and grouping values to enums. Anything missing or unusable falls back to
 * currentValue.
 */
package cz.o2.active.clean.data.source.local.preferences.library.migration

import android.content.Context

import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView

import cz.o2.active.clean.data.source.local.preferences.library.LibraryPreferences
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.library.model.MyLibraryTab
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType

fun initialLibrarySharedPreferencesMigration(context: Context): SharedPreferencesMigration<LibraryPreferences> {
    // Only these keys are exposed through the view and removed after migration; other keys in the
    // file are untouched.
    val keySet = setOf(
        "MyLibrary.CURRENT_TAB_POSITION",

        "MyLibrary.SORT_ORDER_POSITION",
        "MyLibrary.SORT_ORDER_DIRECTION",

        "MyLibrary.ITEMS_GROUP_TYPE_VALUE",
        
        "MySubLibrary.SORT_ORDER_POSITION",
        "MySubLibrary.SORT_ORDER_DIRECTION"
    )

    // This local shadows the Context parameter, so both lambdas below receive the preferences
    // object.
    val context = context.getSharedPreferences("${context.packageName}.library_preferences", Context.MODE_PRIVATE)

    // Once cleanup has removed every listed key, contains is false for all six and the transform
    // is skipped.
    return SharedPreferencesMigration(
        produceSharedPreferences = { context },
        keysToMigrate = keySet,
        shouldRunMigration = { keySet.any(context::contains) },
    ) { view: SharedPreferencesView, currentValue: LibraryPreferences ->
        var tab = currentValue.libraryLastTab
        // Null means the value was absent, not an Int, or -1. A sort order is built only when its
        // position and direction are both non-null.
        var itemSortOrderPosition: Int? = null
        var itemSortOrderDirection: Int? = null
        var subSortOrderPosition: Int? = null
        var subSortOrderDirection: Int? = null
        // This flag separates "no stored grouping" from a stored value, because groupItemsType
        // starts at 0, which could itself be a stored value.
        var groupItemsInit = false
        var groupItemsType = 0

        view.getAll().entries.forEach {
            when (it.key) {
                // Library tab data
                "MyLibrary.CURRENT_TAB_POSITION" -> try {
                    // The safe cast turns a non-Int entry, such as a stored String, into null, so
                    // that entry is skipped; -1 is also treated as unset.
                    val value = it.value as? Int
                    if (value != null && value != -1) {
                        // An unknown position returns null, which keeps the tab taken from
                        // currentValue.
                        tab = MyLibraryTab.fromPosition(value) ?: tab
                    }
                } catch (e: Throwable) {
                    // issue with that value, so throw it away
                }
                // Library items order data
                "MyLibrary.SORT_ORDER_POSITION" -> try {
                    val value = it.value as? Int
                    if (value != null && value != -1) {
                        itemSortOrderPosition = value
                    }
                } catch (e: Throwable) {
                    // issue with that value, so throw it away
                }
                "MyLibrary.SORT_ORDER_DIRECTION" -> try {
                    val value = it.value as? Int
                    if (value != null && value != -1) {
                        itemSortOrderDirection = value
                    }
                } catch (e: Throwable) {
                    // issue with that value, so throw it away
                }
                // Library items grouping data
                "MyLibrary.ITEMS_GROUP_TYPE_VALUE" -> try {
                    val value = it.value as? Int
                    if (value != null && value != -1) {
                        // Both are set together, so groupItemsType is meaningful only when
                        // groupItemsInit is true.
                        groupItemsInit = true
                        groupItemsType = value
                    }
                } catch (e: Throwable) {
                    // issue with that value, so throw it away
                }
                // Library sub items order data
                "MySubLibrary.SORT_ORDER_POSITION" -> try {
                    val value = it.value as? Int
                    if (value != null && value != -1) {
                        subSortOrderPosition = value
                    }
                } catch (e: Throwable) {
                    // issue with that value, so throw it away
                }
                "MySubLibrary.SORT_ORDER_DIRECTION" -> try {
                    val value = it.value as? Int
                    if (value != null && value != -1) {
                        subSortOrderDirection = value
                    }
                } catch (e: Throwable) {
                    // issue with that value, so throw it away
                }
            }
        }

        // A sort order is only migrated when both its position and direction were stored
        val itemPosition = itemSortOrderPosition
        val itemDirection = itemSortOrderDirection
        // Example: position 3 with direction 1 goes through ofPositionAndDirection. If only
        // position 3 was stored, the current librarySortOrder is kept.
        val sortOrder: MediaListSortOrder = if (itemPosition != null && itemDirection != null) {
            MediaListSortOrder.ofPositionAndDirection(
                itemPosition,
                MediaListSortOrder.Direction.ofValue(itemDirection)
            )
        } else {
            currentValue.librarySortOrder
        }

        val subPosition = subSortOrderPosition
        val subDirection = subSortOrderDirection
        // The same pairing applies to the sub-library order, which falls back to
        // subLibrarySortOrder.
        val subSortOrder: MediaListSortOrder = if (subPosition != null && subDirection != null) {
            MediaListSortOrder.ofPositionAndDirection(
                subPosition,
                MediaListSortOrder.Direction.ofValue(subDirection)
            )
        } else {
            currentValue.subLibrarySortOrder
        }

        // The -1 test always passes once groupItemsInit is set, since -1 was never stored; the
        // suppression silences that warning.
        @Suppress("KotlinConstantConditions")
        val groupType = if (groupItemsInit && groupItemsType != -1) {
            // Unlike the tab, an unrecognised grouping value falls back to BY_SERIES rather than
            // to the current grouping.
            MediaListGroupType.fromValue(groupItemsType) ?: MediaListGroupType.BY_SERIES
        } else {
            currentValue.libraryGroupType
        }

        // The returned object becomes the new DataStore value; any field without usable old data
        // keeps its value from currentValue.
        LibraryPreferences(
            libraryLastTab = tab,
            libraryGroupType = groupType,
            librarySortOrder = sortOrder,
            subLibrarySortOrder = subSortOrder
        )
    }
}
