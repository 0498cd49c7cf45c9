/*
 * Class initialization calls ActivityHost.create once with two names.
 */
package app.download;

import app.host.ActivityHost;

public abstract class DownloadConstants {
    static {
        ActivityHost.create("downloaded", "saved_data");
    }

    public static final String EMPTY = "";
}
