/*
 * Holds observable state for an audiobook sample screen: the audiobook, which starts as null, and
 * a loading flag that starts false.
 */
package cz.o2.active.clean.tv.presentation.sample

import androidx.lifecycle.ViewModel
import cz.o2.active.entities.Audiobook
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class TvAudiobookSampleFragmentViewModel @Inject constructor(
) : ViewModel() {

    val audiobook: MutableStateFlow<Audiobook?> = MutableStateFlow(null)
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
