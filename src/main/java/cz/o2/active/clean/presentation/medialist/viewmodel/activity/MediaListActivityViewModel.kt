package cz.o2.active.clean.presentation.medialist.viewmodel.activity

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow

abstract class MediaListActivityViewModel : ViewModel() {
    /**
     * Each subclass supplies the stream the activity observes: the URL of the screen's blurred
     * background image, or null for none.
     */
    abstract fun observeMessages(): Flow<String?>
}
