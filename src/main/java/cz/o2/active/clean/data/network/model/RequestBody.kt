/*
 * A request payload is either an arbitrary object for JSON or form parameters.
 */
package cz.o2.active.clean.data.network.model

import io.ktor.http.Parameters

sealed interface RequestBody {

    data class Json(val dto: Any) : RequestBody

    data class Form(val parameters: Parameters) : RequestBody
}
