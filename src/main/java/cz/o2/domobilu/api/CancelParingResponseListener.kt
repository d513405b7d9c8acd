package cz.o2.domobilu.api

import cz.o2.active.application.UserManager
import cz.o2.active.tools.ResponseListener
import okhttp3.Headers

/**
 * This listener ignores every response: onResponse reports success for any code, and the other handlers do
 * nothing.
 */
class CancelParingResponseListener(userManager: UserManager) : ResponseListener(userManager){

    override fun onError(errorResultCode: Int) {

    }

    override fun onSuccess(code: Int, cached: Boolean) {

    }

    override fun onResponse(code: Int, responseString: String, headers: Headers, fromCache: Boolean): Boolean {
        return true
    }
}
