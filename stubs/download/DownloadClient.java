package download;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Stand-in for the APK-expansion downloader's service proxy, under the name the code uses: sends
 * requests to the service's Messenger (messenger).
 */
public final class DownloadClient {
    public Messenger messenger;

    /** Gives the service the client's Messenger, so the client hears the state. */
    public void bind(Messenger clientMessenger) {
        Message message = Message.obtain(null, DownloaderService.MSG_CLIENT_UPDATED);
        message.replyTo = clientMessenger;
        send(message);
    }

    public void setDownloadFlags(int flags) {
        send(Message.obtain(null, DownloaderService.MSG_SET_FLAGS, flags, 0));
    }

    public void requestContinueDownload() {
        send(Message.obtain(null, DownloaderService.MSG_CONTINUE));
    }

    public void requestPauseDownload() {
        send(Message.obtain(null, DownloaderService.MSG_PAUSE));
    }

    private void send(Message message) {
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            // the service is gone; the client hears nothing more
        }
    }
}
