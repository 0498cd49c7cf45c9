/*
 * Answers a yes/no check whose meaning depends on the constructor used. A check built from a
 * RuntimeContext (mode 0) asks whether the installed Play Store package has at least a fixed
 * version code. One built from an AppHost and MeasurementSettings (mode 1) only reports whether
 * the host logger's tag is loggable at debug level.
 */
package app.measurement;

import android.util.Log;

import app.packages.PackageInfoReader;
import app.packages.PackageInfoReaders;

public final class InstallReferrerCompatCheck {
    public final int mode;
    public final AppHost app;

    public InstallReferrerCompatCheck(RuntimeContext runtimeContext) {
        this.mode = 0;
        this.app = runtimeContext.appHost;
    }

    public InstallReferrerCompatCheck(AppHost appHost, MeasurementSettings measurementSettings) {
        this.mode = 1;
        this.app = appHost;
    }

    public final boolean isPlayStoreCompatible() {
        // Mode 0 checks the installed Play Store version, mode 1 whether debug logging is enabled.
        switch (this.mode) {
            case 0:
                PackageInfoReader packageInfoReader = null;
                boolean compatible = false;
                try {
                    // Every failure on this path is answered with false and logged: a null reader
                    // here, and an exception from the lookup in the catch below.
                    packageInfoReader = PackageInfoReaders.forContext(this.app.context);
                    if (packageInfoReader == null) {
                        Logger2 logger = this.app.logger;
                        AppHost.checkInitialized(logger);
                        logger.debugLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                    } else if (packageInfoReader.getPackageInfo(128, "com.android.vending").versionCode >= 80837300) {
                        compatible = true;
                    }
                } catch (Exception e) {
                    Logger2 errorLogger = this.app.logger;
                    AppHost.checkInitialized(errorLogger);
                    errorLogger.debugLog.logValue(e, "Failed to retrieve Play Store version for Install Referrer");
                }
                // Example: a version code of 80837300 or higher gives true; anything lower gives
                // false.
                return compatible;
            default:
                Logger2 debugLogger = this.app.logger;
                AppHost.checkInitialized(debugLogger);
                // True when the logger's tag is loggable at debug level.
                return Log.isLoggable(debugLogger.getLogTag(), Log.DEBUG);
        }
    }
}
