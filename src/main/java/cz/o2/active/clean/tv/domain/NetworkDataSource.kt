/*
 * Suspend fetches of recommended and library audiobooks, plus a mutable LiveData publishing
 * Result-wrapped audiobook lists.
 */
package cz.o2.active.clean.tv.domain

import androidx.lifecycle.MutableLiveData
import cz.o2.active.entities.Audiobook

@Deprecated("")
interface NetworkDataSource {

    fun getAudiobooksLiveData(): MutableLiveData<Result<List<Audiobook>>>

    suspend fun fetchRecommended(): List<Audiobook>

    suspend fun fetchLibrary(): List<Audiobook>
}
