package host;

import appserver.AppServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric, with the app's server stand-in (stubs/appserver) started once on a free loopback port
 * and the app pointed at it through the "app.server" property, before the app's code runs.
 */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (HostRunner.class) {
            if (System.getProperty("app.server") == null) {
                try {
                    System.setProperty("app.server", AppServer.start());
                } catch (java.io.IOException e) {
                    throw new InitializationError(e);
                }
            }
        }
    }
}
