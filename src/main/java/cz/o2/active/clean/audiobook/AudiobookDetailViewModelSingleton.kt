/*
 * Dagger qualifier. BINARY retention keeps it in class files but not in runtime reflection.
 */
package cz.o2.active.clean.audiobook

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AudiobookDetailViewModelSingleton
