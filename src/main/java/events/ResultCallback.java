package events;

/**
 * Receives the result of an asynchronous load (content.ChapterRange.load, content.ContentLoader.load)
 * on the main thread.
 */
public interface ResultCallback {
    void onResult(Object result);
}
