/*
 * Dagger class for DownloadItemCoroutineWorker that carries only scope and qualifier metadata
 * annotations and has no members of its own.
 */
package com.gardenex.downloader2.data.worker;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadItemCoroutineWorker_Factory {
}
