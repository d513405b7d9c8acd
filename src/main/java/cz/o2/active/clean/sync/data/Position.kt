/*
 * Defines the Room row for one item's stored reading position. Each property maps to an explicit
 * snake_case column, and the DAO queries name those columns directly.
 */
package cz.o2.active.clean.sync.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "position")
data class Position(
    @PrimaryKey
    @ColumnInfo(name = "item_id")
    val itemId: String,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "location")
    val location: String,
    @ColumnInfo(name = "device_name")
    val deviceName: String,
    @ColumnInfo(name = "dirty_flag")
    val dirtyFlag: Boolean,
    @ColumnInfo(name = "local_change")
    val localChange: Boolean
)
