package download;

import android.os.Messenger;

/**
 * Stand-in for the APK-expansion downloader's client interface (IDownloaderClient), under the name
 * the code uses: the service's Messenger on connection, progress, and state changes (STATE_* codes).
 */
public interface ConsentResultHandler {
    void setMessenger(Messenger messenger);

    void onDownloadState(ConsentCallback progress);

    void onStatusChanged(int state);
}
