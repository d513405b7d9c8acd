package cz.o2.domobilu.api.impl

/**
 * Module-wide target of every prod log post. The trailing slash belongs to the path.
 */
internal const val LOGGING_URL = "https://www.catalog.example/api/3.1/logging/"
