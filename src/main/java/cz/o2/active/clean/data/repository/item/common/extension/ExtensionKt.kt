/*
 * Extension functions treat a state flow holding a repository result as an editable item list.
 * Adding and removing build a new list and reassign the flow's value, while lookup scans the
 * current list. Each acts only on a success result.
 */
package cz.o2.active.clean.data.repository.item.common.extension

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.entities.ItemInterface
import kotlinx.coroutines.flow.MutableStateFlow

fun MutableStateFlow<RepositoryResult<List<ItemInterface>>>.addItem(item: ItemInterface) {
    var itemsList = value

    if (itemsList is RepositoryResult.Success) {
        // A new list is built rather than mutated, so the state flow sees a different value and
        // emits it. Duplicates are not checked.
        itemsList = RepositoryResult.Success(itemsList.data + item)
    }

    // For a non-success result the same object is written back, which a state flow does not
    // re-emit.
    value = itemsList
}

fun MutableStateFlow<RepositoryResult<List<ItemInterface>>>.getItemById(itemId: String): ItemInterface? {
    val itemsList = value

    if (itemsList is RepositoryResult.Success) {
        itemsList.data.forEach {
            if (it.id == itemId) {
                return it
            }
        }
    }

    return null
}

fun MutableStateFlow<RepositoryResult<List<ItemInterface>>>.removeItemById(itemId: String) {
    var itemsList = value

    if (itemsList is RepositoryResult.Success) {
        itemsList = RepositoryResult.Success(itemsList.data.filter { it.id != itemId })
    }

    value = itemsList
}
