package commands;

import download.DownloadClient;

/**
 * A request from the download screen to the downloader service: 11 download over mobile data
 * too, 12 Wi-Fi only (the download goes on when Wi-Fi is there), 13 pause.
 */
public final class DownloadCommand {
    /** IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR */
    public static final int FLAGS_DOWNLOAD_OVER_CELLULAR = 1;

    public final int code;

    public DownloadCommand(int code) {
        this.code = code;
    }

    public void sendTo(DownloadClient client) {
        switch (code) {
            case 11:
                client.setDownloadFlags(FLAGS_DOWNLOAD_OVER_CELLULAR);
                client.requestContinueDownload();
                break;
            case 12:
                client.setDownloadFlags(0);
                client.requestContinueDownload();
                break;
            default:
                client.requestPauseDownload();
                break;
        }
    }
}
