/*
 * Exposes a readable and writable, nullable timestamp of the last sync.
 */
package cz.o2.active.clean.sync.domain

interface SyncMetadataStorage {

    var lastSyncTimestamp: Long?
}
