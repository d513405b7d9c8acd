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
    private val rbtApi: RbtApi,
    private val booksApi: BooksApi,
    private val magazinesApi: MagazinesApi,
    private val audiobooksApi: AudiobooksApi,
) {
    // Stays null until a caller assigns it; public and mutable, so any holder of this instance can
    // replace it.
    var currentItem : ItemInterface? = null

}
