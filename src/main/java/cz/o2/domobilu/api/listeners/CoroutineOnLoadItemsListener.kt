/*
 * Turns ItemApi's paged load callbacks into one suspending result. A non-last page resumes the
 * continuation with that page at once. A last page is stored and delivered on the next onStart. An
 * error fails the continuation unless a page is already stored, in which case that page is
 * delivered instead.
 */
package cz.o2.domobilu.api.listeners

import cz.o2.active.entities.ErrorResult
import cz.o2.domobilu.api.ItemApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@Deprecated("")
class CoroutineOnLoadItemsListener<T>(
    private val continuation: Continuation<ArrayList<T>>
) : ItemApi.OnLoadItemsListener<T>() {

    /**
     * Guards every resume, because a continuation may be resumed only once.
     */
    private var resumed: Boolean = false
    private var items: ArrayList<T>? = null
    private var complete: Boolean = false

    override fun onStart() {
        if (complete) {
            complete = false
            resumeWithResult()
        }
    }

    override fun onError(result: ErrorResult?) {
        if (items == null) {
            if (!resumed) {
                resumed = true
                continuation.resumeWithException(Exception("Failed load items"))
            }
        } else {
            resumeWithResult()
        }
    }

    override fun onSuccess(items: ArrayList<T>?, page: Int, isLast: Boolean) {
        this.items = items
        if (isLast)
            complete = true
        if (!complete)
            resumeWithResult()
    }

    private fun resumeWithResult() {
        // Local copies let the null check smart-cast the mutable property.
        val items = items
        val continuation = continuation
        if (items == null) {
            if (!resumed) {
                resumed = true
                continuation.resumeWithException(Exception("Failed request"))
            }
        } else {
            if (!resumed) {
                resumed = true
                continuation.resume(items)
            }
        }
    }
}
