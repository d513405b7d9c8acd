/*
 * Empty class with no members, state or behaviour.
 */
package cz.o2.active.tools;

public class CollectionUtils {
}
