package download;

/** Stand-in for the APK-expansion downloader's progress record (DownloadProgressInfo), under the name the code uses. */
public final class ConsentCallback {
    public final long overallTotal;
    public final long overallProgress;
    public final long timeRemaining;
    public final float currentSpeed;

    public ConsentCallback(long overallTotal, long overallProgress, long timeRemaining, float currentSpeed) {
        this.overallTotal = overallTotal;
        this.overallProgress = overallProgress;
        this.timeRemaining = timeRemaining;
        this.currentSpeed = currentSpeed;
    }
}
