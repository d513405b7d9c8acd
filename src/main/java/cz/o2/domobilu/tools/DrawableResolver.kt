/*
 * Declares no members. Configuration.Default is one shared, mutable resolver list that starts
 * empty.
 */
package cz.o2.domobilu.tools

interface DrawableResolver {

    object Configuration {
        val Default = ArrayList<DrawableResolver>()
    }
}
