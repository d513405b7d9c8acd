/*
 * Holds a reassignable static listener, which defaults to the logging implementation.
 */
package cz.o2.domobilu;

public final class UserReadingListenerInstance {

    public static UserReadingListener defaultListener = new LoggedUserReadingListener();
}
