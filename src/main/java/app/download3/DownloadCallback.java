package app.download3;

/**
 * The host of a QuranDbDownloader: the downloader shows its progress dialog on it, and restarts it
 * once the archive is unpacked. QuranReadingActivity is the one host.
 */
public interface DownloadCallback {
}
