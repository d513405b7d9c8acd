package start;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Host set-up of the test JVM, not app code. On a device the platform's default uncaught-exception handler stands
 * behind the one that Crashlytics installs; a plain JVM has none, and Crashlytics then ends the process
 * (System.exit) on any uncaught background exception, which ends the whole test run. This gives the JVM a default
 * handler that prints the exception, as a JVM thread group does. Registered in pom.xml (surefire's listener).
 */
public class HostDefaultHandler extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                error.printStackTrace();
            });
        }
    }
}
