/*
 * Gathers the item-type APIs (ringtones, books, magazines, audiobooks) through injection and keeps
 * a mutable slot for the current item.
 */
package cz.o2.active.clean.domain.usecase.item

import cz.o2.active.entities.ItemInterface
import cz.o2.domobilu.api.AudiobooksApi
import cz.o2.domobilu.api.BooksApi
import cz.o2.domobilu.api.MagazinesApi
import cz.o2.domobilu.api.RbtApi
import javax.inject.Inject

class LoadFullItemUseCase
@Inject
constructor(
    val rbtApi: RbtApi,
    val booksApi: BooksApi,
    val magazinesApi: MagazinesApi,
    val audiobooksApi: AudiobooksApi,
) {
    // Null until something assigns an item.
    var currentItem : ItemInterface? = null

}
