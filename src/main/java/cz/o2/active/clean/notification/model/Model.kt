/*
 * Parses the "actions" array that both notification factories share into ActionInfo objects,
 * keeping the array order.
 */
package cz.o2.active.clean.notification.model

import cz.o2.active.clean.notification.getStringOrNull
import org.json.JSONObject

internal fun parseActions(jsonObject: JSONObject): List<ActionInfo>? {
    // An absent or null key gives null and an empty array gives an empty list. An element without
    // a title string throws JSONException.
    return if (jsonObject.isNull("actions")) {
        null
    } else {
        val jsonArray = jsonObject.getJSONArray("actions")
        val actions = mutableListOf<ActionInfo>()
        for (i in 0 until jsonArray.length()) {
            val item = jsonArray.getJSONObject(i)
            actions.add(
                    ActionInfo(
                            item.getString("title"),
                            item.getStringOrNull("action"),
                            item.getStringOrNull("link")
                    )
            )
        }
        actions
    }
}
