package cz.o2.active.clean.migration

import javax.inject.Qualifier

/**
 * A qualifier annotation for the file storage of the old audiobook downloads.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OldAudiobookFileStorageRepository
