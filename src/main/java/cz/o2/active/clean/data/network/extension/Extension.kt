/*
 * Wraps a plain or suspending API call so the parser turns its success, or any Throwable it
 * throws, into the returned value.
 */
package cz.o2.active.clean.data.network.extension

inline fun <reified T> safeApiCall(
    apiCall: () -> T,
    responseParser: (Result<T>) -> T,
): T = try {
    responseParser(Result.success(apiCall.invoke()))
} catch (e: Throwable) {
    responseParser(Result.failure(e))
}

suspend inline fun <reified T> safeSuspendApiCall(
    noinline apiCall: suspend () -> T,
    responseParser: (Result<T>) -> T,
): T = try {
    responseParser(Result.success(apiCall.invoke()))
} catch (e: Throwable) {
    responseParser(Result.failure(e))
}
