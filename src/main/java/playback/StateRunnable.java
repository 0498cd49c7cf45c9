package playback;

import com.solravia.data.google.DownloadActivity;

import java.util.Locale;

import commands.DownloadCommand;
import download.ConsentCallback;
import download.DownloadClient;

/**
 * Mode 0 (on the UI thread): shows the downloader's progress on the download screen. Mode 1 (on
 * the screen's cleanup executor): sends a DownloadCommand to the downloader service.
 */
public final class StateRunnable implements Runnable {
    public final Object target;
    public final int mode;
    public final Object arg;

    public StateRunnable(Object target, int mode, Object arg) {
        this.target = target;
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (mode == 1) {
            ((DownloadCommand) target).sendTo((DownloadClient) arg);
            return;
        }
        DownloadActivity a = (DownloadActivity) target;
        ConsentCallback progress = (ConsentCallback) arg;
        long total = progress.overallTotal;
        long done = progress.overallProgress;
        // Bytes are shifted down so an 87 MB total fits the int bar.
        a.progressBar.setMax((int) (total >> 8));
        a.progressBar.setProgress((int) (done >> 8));
        a.progressText.setText(total > 0 ? (done * 100 / total) + "%" : "0%");
        a.totalText.setText(String.format(Locale.US, "%.2f MB / %.2f MB", done / 1048576f, total / 1048576f));
    }
}
