/*
 * Turns a click on a subtitle item into an authorClickEvent on the given view model, so observers
 * of that LiveData react to it.
 */
package cz.o2.active.clean.audiobook.presentation

import cz.o2.active.clean.shared.data.Event
import cz.o2.active.entities.Author
import cz.o2.active.entities.Identifiable
import cz.o2.domobilu.tools.SpannableStringUtil

class DetailHeaderPartSubtitleClickListener(
    private val model: AudiobookDetailViewModel
) : SpannableStringUtil.ItemClickListener {

    override fun onItemClick(item: Identifiable) {
        // The cast throws ClassCastException if the clicked item is not an Author.
        val author = item as Author
        model.authorClickEvent.value = Event(author)
    }
}
