package cz.o2.active.clean.presentation.medialist.viewmodel.activity

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow

internal abstract class MediaListActivityViewModel : ViewModel() {
    /**
     * Each subclass supplies the message stream the activity observes, as plain text.
     */
    abstract val observeMessages: Flow<String>
}
