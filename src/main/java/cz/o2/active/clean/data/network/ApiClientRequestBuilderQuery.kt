/*
 * Appends optional extra query values to the URL being built; null adds nothing.
 */
package cz.o2.active.clean.data.network

import io.ktor.http.URLBuilder
import io.ktor.util.StringValues

/**
 * Additional query values definition for request
 */
class ApiClientRequestBuilderQuery(private val values: StringValues?) :
    (URLBuilder, URLBuilder) -> Unit {
    /**
     * Ktor's url block passes the same URLBuilder as both receiver and argument, so the second
     * parameter is unused.
     */
    override fun invoke(builder: URLBuilder, builder1: URLBuilder) {
        values?.let {
            // appendAll adds to the existing values and does not replace any that share a name.
            builder.parameters.appendAll(values)
        }
    }
}
