/*
 * Logging endpoint URL, recomputed from Api.API_URL on each read.
 */
package cz.o2.domobilu.api.impl

import cz.o2.domobilu.api.Api

internal val LOGGING_URL get() = Api.API_URL + "/logging/"
