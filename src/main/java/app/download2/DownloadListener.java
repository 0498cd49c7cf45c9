package app.download2;

/**
 * A screen that DownloadManager tells about its downloads (QuranSuraActivity).
 */
public interface DownloadListener {
}
