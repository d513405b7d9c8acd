/*
 * Publishes an item load as a Result in liveData: the list on success, empty when null, or an
 * exception on failure.
 */
package cz.o2.domobilu.api.listeners

import androidx.lifecycle.MutableLiveData
import cz.o2.active.entities.ErrorResult
import cz.o2.domobilu.api.ItemApi
import timber.log.Timber

@Deprecated("")
class LiveDataOnLoadItemsListener<T> : ItemApi.OnLoadItemsListener<T>() {

    /**
     * After any success, later errors are ignored so they do not replace the list.
     */
    private var loaded: Boolean = false
    val liveData = MutableLiveData<Result<List<T>>>()

    override fun onError(result: ErrorResult?) {
        if (!loaded) {
            Timber.i("$this onError")
            liveData.setValue(Result.failure(Exception("Failed request")))
        }
    }

    override fun onSuccess(list: ArrayList<T>?, page: Int, isLast: Boolean) {
        Timber.i("$this onSuccess")
        loaded = true
        liveData.setValue(Result.success(list ?: emptyList()))
    }

}
