/*
 * Declares an empty public class in the app package, with no members.
 */
package cz.o2.domobilu;

public class BR {
}
