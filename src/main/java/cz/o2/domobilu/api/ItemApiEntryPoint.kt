/*
 * Hilt entry point in the singleton component that exposes the book, audiobook bridge and magazine
 * repositories, so code without constructor injection can get them through EntryPoints on the
 * application context.
 */
package cz.o2.domobilu.api

import cz.o2.active.clean.audiobook.domain.AudiobookPersistentDataBridgeRepository
import cz.o2.active.clean.ebook.domain.repository.BookRepository
import cz.o2.active.clean.magazine.domain.repository.MagazineRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * A Hilt entry point to be able to manipulate items from many repositories.
 */
@Deprecated("Just for Java - Remove after Java rewrite")
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface ItemApiEntryPoint {
    val bookRepository: BookRepository
    val audiobookBridgeRepository: AudiobookPersistentDataBridgeRepository
    val magazineRepository: MagazineRepository
}
