package reader;

import android.content.Context;
import android.content.Intent;

import com.allevia.quran.reader.activities.ActivityReader;

/**
 * The reader's intents, with the extras ActivityReader reads (ReaderUiTask, loadFromIntent).
 */
public final class ParcelWriter {

    /** Reads a whole chapter (read type 3). */
    public static Intent buildIntent(int chapterNo) {
        Intent intent = new Intent();
        intent.putExtra("reader.read_type", 3);
        intent.putExtra("reader.chapter_no", chapterNo);
        return intent;
    }

    /**
     * Opens the reader on the chapter, scrolled to the verse. The index passes its application
     * context, so the reader starts in a new task.
     */
    public static void openTranslation(Context context, int chapterNo, int verseNo) {
        Intent intent = buildIntent(chapterNo);
        intent.putExtra("reader.pending_scroll", new int[]{chapterNo, verseNo});
        context.startActivity(intent.setClass(context, ActivityReader.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
