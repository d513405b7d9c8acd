/*
 * Holds one mutable, process-wide Gson reference that is null until some caller assigns it.
 */
package com.gardenex.kit.media.tools

import com.google.gson.Gson

@Deprecated("")
object Tools {
    var gson: Gson? = null
}
